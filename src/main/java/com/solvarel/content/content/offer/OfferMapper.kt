/*
 * Converts an offer content model into the offer screen's view model by reading its keyed
 * elements. Title, description, save button, bottom redeem button and the official account title
 * and icon are required. The caller supplies the follow status, the follower count is fixed at
 * zero, and the other fields stay null when their element is absent.
 */
package com.solvarel.content.content.offer

import com.solvarel.content.content.common.OfficialAccountHeader
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.ContentModel
import com.solvarel.content.model.business.OfferModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.m3.ImageSize
import com.solvarel.m3.asGallery
import com.solvarel.m3.asHtmlText
import com.solvarel.m3.asMediaList
import com.solvarel.m3.asPlainText
import com.solvarel.m3.asRedeemButton
import com.solvarel.m3.asSaveButton
import com.solvarel.m3.toImageUrl
import com.solvarel.m3.toText
import java.util.Date

/**
 * The cast requires data to be an OfferModel; any other ContentModel throws ClassCastException.
 */
fun contentModelToOfferViewModel(data: ContentModel, officialAccountFollowingState: OfficialAccountFollowStatus): OfferViewModel = with(data as OfferModel) {
  with(elements) {
    val streamSources = this[ContentElementKey.VIDEO]?.asMediaList()?.payload?.firstOrNull()?.source
    // Picks the first available quality: with standard null and high set, high is used, and all
    // three null gives no video.
    val videoUrl = streamSources?.standard ?: streamSources?.high ?: streamSources?.low
    val backgroundImage = this[ContentElementKey.BACKGROUND]?.asGallery()?.payload?.firstOrNull()
    // The !! and first() throw if the bottom element is missing or its payload is empty.
    val redeemButton = this[ContentElementKey.BOTTOM]!!.asRedeemButton().payload.first()

    OfferViewModel(
      id = data.id,
      date = Date(timestamp),

      title = this[ContentElementKey.TITLE]!!.asPlainText().toText()!!,
      text = this[ContentElementKey.DESCRIPTION]!!.asHtmlText().toText()!!,

      termsConditions = this[ContentElementKey.TERMS_CONDITIONS]?.asHtmlText()?.toText(),
      subtitle = this[ContentElementKey.SUBTITLE]?.asPlainText()?.toText(),
      saved = this[ContentElementKey.SAVE_BUTTON]!!.asSaveButton().payload.first().saved,

      backgroundUrl = backgroundImage?.toImageUrl(ImageSize.LARGE),

      officialAccountHeader = OfficialAccountHeader(
        id = data.officialAccountId,
        title = this[ContentElementKey.OA_TITLE]!!.asPlainText().toText()!!,
        description = this[ContentElementKey.OA_DESCRIPTION]?.asPlainText()?.toText(),
        icon = this[ContentElementKey.OA_ICON]!!.asGallery().payload.firstOrNull()!!.toImageUrl(ImageSize.THUMB) ?: "",
        followStatus = officialAccountFollowingState,
        followerCount = 0
      ),

      videoUrl = videoUrl,
      redeemInfo = redeemButton.redeem.let {
        RedeemInfo(
          caption = redeemButton.caption.toText()!!,
          redeemCode = it.redeemCode,
          redeemUrl = it.redeemUrl,
          redeemTitle = it.redeemTitle?.toText(),
          dynamicPromo = it.dynamicPromo
        )
      }
    )
  }
}
