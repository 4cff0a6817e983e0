package com.solvarel.sharing.multisharing

/**
 * What the sharing screen was opened to share, read from its intent.
 */
sealed class SharingData {
    /**
     * Images and videos from another app (ACTION_SEND or ACTION_SEND_MULTIPLE).
     */
    data class MediaShare(val attachments: SharingAttachments) : SharingData()

    /**
     * Text from another app; either part may be missing.
     */
    data class TextShare(val subject: String?, val content: String?) : SharingData()

    /**
     * Messages of the app's chats, forwarded by id.
     */
    data class MessagesShare(val messageIds: List<Long>) : SharingData()

    data class OfferShare(val offerId: String?, val offerSubtype: String?) : SharingData()

    /**
     * A contact of the app, by its seq.
     */
    data class ContactShare(val seq: String?) : SharingData()

    /**
     * An intent the screen cannot share from.
     */
    data class UnknownShare(val action: String?, val type: String?) : SharingData()
}
