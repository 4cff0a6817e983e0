/*
 * Maps a server offer response onto a local offer item, saves it, and keeps related data in step.
 * toLocalOffer either fills a fresh item or overwrites an existing one field by field.
 * insertOrUpdateOffer then stores the item, choosing insert or update by whether it already has an
 * id. parsePlaylist saves audio insertions tied to that item. updateConversationLastMessageDate
 * moves a conversation's date forward to the offer's date, and all dates go through parseDate and
 * its two shared formats.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.solrevik.button.db.model.ContentOfferItem
import com.solrevik.button.db.model.ConversationItem
import com.solrevik.button.db.model.OfferInsertionAudioItem
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solrevik.button.db.model.dao.OfferInsertionAudioItemDao
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.content.contentfull.responses.OfferFields
import com.solvarel.content.contentfull.responses.OfferResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

abstract class BaseSaveOfferUseCase(private val context: Context) {

    /**
     * A null id means the item was never stored, so the store's insert result is returned;
     * otherwise the item is updated and its existing id is returned.
     */
    protected fun insertOrUpdateOffer(offerItem: ContentOfferItem): Long {
        val localId = offerItem.id
        return if (localId == null) {
            ContentOfferStore.insertContentOfferItem(context, offerItem)
        } else {
            ContentOfferStore.updateContentOfferItem(context, offerItem)
            localId
        }
    }

    protected fun OfferResponse.toLocalOffer(veonUserId: String?,
                                             localChannelId: Long? = null,
                                             dailyOrder: Int? = null,
                                             channelOrder: Int? = null,
                                             channelId: String? = null,
                                             existedLocalOffer: ContentOfferItem? = null): ContentOfferItem {

        // A new item takes its category from meta.id and starts with kind 0; an existing item
        // keeps both unless the date check below resets kind.
        val localOffer = (existedLocalOffer
                ?: ContentOfferItem().apply {
                    this.category = meta.id
                    this.kind = 0
                })
        with(localOffer) {
            // The optional arguments overwrite only when given, so values already on an existing
            // item survive calls that pass null.
            if (localChannelId != null) {
                expiresAt = localChannelId
            }
            description = fields.largeImageUrl
            imageUrl = fields.mediumImageUrl
            brand = fields.description
            region = fields.smallImageUrl
            code = fields.subtitle
            title = fields.title
            partner = fields.terms

            // An empty or null redeem code leaves any earlier shortCode in place.
            if (fields.redeemCode.isNotNullOrEmpty()) {
                shortCode = fields.redeemCode
            }

            terms = fields.redeemTitle
            phone = fields.redeemUrl

            endDate = parseDate(fields.validDate)

            val meta = this@toLocalOffer.meta
            // updatedAt wins over createdAt; if the chosen string is null, parseDate returns null.
            val createdDate = parseDate(meta.updatedAt ?: meta.createdAt)
            val localStartDate = startDate
            // a newer server version resets the kind back to 0
            if (createdDate != null && localStartDate != null && createdDate.after(localStartDate)) {
                if (kind == 1) {
                    kind = 0
                }
            }
            (createdDate ?: localStartDate ?: Date()).let {
                startDate = it
            }

            link = fields.videoUrl
            promoCode = fields.buttonText
            iconUrl = fields.text
            balanceText = fields.partnerId
            note = fields.partnerOfferType
            thumbnailUrl = this@toLocalOffer.meta.contentType.meta.id
            // 1 marks a dynamic promo; any other offer gets null.
            sortOrder = if (fields.isDynamicPromo) 1 else null

            if (dailyOrder != null) {
                status = dailyOrder
            }
            if (channelOrder != null) {
                viewCount = channelOrder
            }
            if (channelId != null) {
                action = channelId
            }
            updatedAt = System.currentTimeMillis()

            // the user id is substituted into the promo link template
            val dynamicPromoLink = fields.dynamicPromoUri
            // Example: template "a?u={idm_id}" with user id "42" gives "a?u=42"; a missing
            // template or user id clears source to null.
            source =
                    if (dynamicPromoLink.isNotNullOrEmpty() && veonUserId.isNotNullOrEmpty() && dynamicPromoLink != null) {
                        dynamicPromoLink.replace("{idm_id}", veonUserId!!)
                    } else {
                        null
                    }
        }

        return localOffer
    }

    protected fun OfferFields.toLocalAudioInsertion(offerItem: ContentOfferItem): List<OfferInsertionAudioItem> {
        // A null insertion or any type other than "audioPlaylist" yields no items.
        if (insertion?.type != "audioPlaylist") {
            return emptyList()
        }

        return insertion.items.map { audioItem ->
            OfferInsertionAudioItem().apply {
                imageUrl = audioItem.albumCover
                albumTitle = audioItem.albumTitle
                artist = audioItem.artistName
                durationSeconds = audioItem.duration
                title = audioItem.title
                url = audioItem.preview
                // Each item takes offerItem.id as read at call time, so the caller saves the offer
                // first.
                offerId = offerItem.id
            }
        }
    }


    protected fun parseDate(dateString: String?): Date? {
        return try {
            // A null string gives null without parsing; a string that fits neither pattern lets
            // the second ParseException reach the caller.
            dateString?.let { DATE_FORMAT_1.parse(it) }
        } catch (ex: ParseException) {
            DATE_FORMAT_2.parse(dateString)
        }
    }

    protected fun parsePlaylist(offer: OfferResponse, offerItem: ContentOfferItem, offerInsertionAudioPlaylistDao:OfferInsertionAudioItemDao) {
        val insertion = offer.fields.toLocalAudioInsertion(offerItem)
        insertion.forEach {
            offerInsertionAudioPlaylistDao.insertOrReplace(it)
        }
    }

    protected fun updateConversationLastMessageDate(conversation: ConversationItem?, offer: OfferResponse) {
        if (conversation != null) {
            val lastMessageDate = conversation.lastMessageDate
            val meta = offer.meta
            val createdDate = parseDate(meta.updatedAt ?: meta.createdAt)
            if (createdDate != null) {
                // The date only moves forward: it is set when absent or earlier than the offer's
                // date, never pulled back.
                if (lastMessageDate == null || lastMessageDate.before(createdDate)) {
                    conversation.lastMessageDate = createdDate
                }
            }
        }
    }

    companion object {
        /**
         * The first pattern expects milliseconds and a literal Z and is read as UTC; the second
         * has no milliseconds and uses the device's default time zone.
         */
        private val DATE_FORMAT_1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        private val DATE_FORMAT_2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
    }

}
