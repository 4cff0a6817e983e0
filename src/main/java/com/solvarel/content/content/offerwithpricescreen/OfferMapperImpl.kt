/*
 * Builds the offer with a price screen's view model from the elements of a stored offer, read by
 * key. It fills the official account header from those same elements plus the follow status that
 * the caller passes in.
 */
package com.solvarel.content.content.offerwithpricescreen

import android.content.Context
import com.solvarel.content.content.common.OfficialAccountHeader
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.m3.ImageSize
import com.solvarel.m3.asGallery
import com.solvarel.m3.asHtmlText
import com.solvarel.m3.asPlainText
import com.solvarel.m3.toImageUrl
import com.solvarel.m3.toText

/**
 * Maps a stored offer with a price to what its screen shows. Title, description, offer price, OA
 * title and OA icon must be present, or a !! throws; the retail price, subtitle, terms and
 * background are optional.
 */
class OfferMapperImpl(private val context: Context) : OfferMapper {

    /**
     * Plain-text elements give the title, subtitle, price and account texts, while the description
     * and terms keep their HTML so the fragment can linkify them. Images take the first entry of
     * their gallery. For example, the background is that entry at LARGE size, or null when the
     * gallery is empty. The icon is that entry at THUMB size, or an empty string when the gallery
     * is empty.
     */
    override fun map(contentModel: ContentModel, officialAccountFollowStatus: OfficialAccountFollowStatus): OfferViewModel =
            with(contentModel.elements) {
                // The header's follower count is always 0, and its id comes from the model rather
                // than from the elements.
                OfferViewModel(
                        id = contentModel.id,
                        title = this[ContentElementKey.TITLE]!!.asPlainText().toText()!!,
                        subtitle = this[ContentElementKey.SUBTITLE]?.asPlainText()?.toText(),
                        text = this[ContentElementKey.DESCRIPTION]!!.asHtmlText().toText()!!,
                        price = this[ContentElementKey.OFFER_PRICE]!!.asPlainText().toText()!!,
                        termsConditions = this[ContentElementKey.TERMS_CONDITIONS]?.asHtmlText()?.toText(),
                        backgroundUrl = this[ContentElementKey.BACKGROUND]?.asGallery()?.payload?.firstOrNull()?.toImageUrl(ImageSize.LARGE),
                        officialAccountHeader = OfficialAccountHeader(
                                id = contentModel.officialAccountId,
                                title = this[ContentElementKey.OA_TITLE]!!.asPlainText().toText()!!,
                                description = this[ContentElementKey.OA_DESCRIPTION]?.asPlainText()?.toText(),
                                icon = this[ContentElementKey.OA_ICON]!!.asGallery().payload.firstOrNull()?.toImageUrl(ImageSize.THUMB) ?: "",
                                followStatus = officialAccountFollowStatus,
                                followerCount = 0
                        )
                )
            }
}
