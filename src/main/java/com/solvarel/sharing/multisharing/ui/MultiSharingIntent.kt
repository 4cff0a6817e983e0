/*
 * Turns the activity's launching intent into a SharingData value by switching on the intent
 * action. Multi-send and single-send stream shares become MediaShare lists of image or video
 * attachments, chosen by MIME type. Text or message types become TextShare, and custom actions
 * read message ids, offer fields or a contact seq from extras. Anything unmatched falls back to
 * UnknownShare carrying the raw action and type. Each shared URI also goes through
 * checkUriPermission, and a true result clears the activity's uriPermissionChecked flag.
 */
package com.solvarel.sharing.multisharing.ui

import android.content.Intent
import android.net.Uri
import com.solvarel.sharing.multisharing.SharingAttachments
import com.solvarel.sharing.multisharing.SharingData
import com.solvarel.utils.getMimeTypeFromUri
import com.jaldatro.common.logging.Logger

internal fun MultiSharingActivity.getSharingData() = this.parseIntent()

private fun MultiSharingActivity.parseIntent(): SharingData {
    when (intent.action) {
        Intent.ACTION_SEND_MULTIPLE -> {
            val type = intent.type
            // orEmpty means a missing EXTRA_STREAM still yields a MediaShare, with an empty
            // attachment list.
            val fileUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()
            val images = ArrayList<SharingAttachments.ImageAttachment>()
            val videos = ArrayList<SharingAttachments.VideoAttachment>()
            for (fileUri in fileUris) {
                Logger.debug("CHAT-380 => PROCESSING URI: $fileUri")

                if (checkUriPermission(fileUri))
                    uriPermissionChecked = false

                val mimeType: String? = getMimeTypeFromUri(this, fileUri) ?: type
                Logger.debug("CHAT-380 => MIME TYPE: [$mimeType]")

                // URIs whose type is in neither the image nor the video set are dropped without
                // any result entry.
                if (mimeType in MultiSharingActivity.MimeTypes.images()) {
                    images.add(SharingAttachments.ImageAttachment(
                            fileUri.toString(),
                            ""))
                } else if (mimeType in MultiSharingActivity.MimeTypes.videos()) {
                    videos.add(SharingAttachments.VideoAttachment(
                            fileUri.toString(),
                            ""))
                }
            }


            // Images come before videos, so the shared order is not kept: [video A, image B]
            // becomes [image B, video A].
            val attachments = listOf(images, videos).flatten()

            return SharingData.MediaShare(
                    SharingAttachments.AttachmentList(attachments))
        }
        Intent.ACTION_SEND -> {
            // An absent type becomes "", so the prefix checks below all fail and the else branch
            // returns UnknownShare with the original null type.
            val type = intent.type ?: ""
            val subject = intent.getStringExtra(Intent.EXTRA_SUBJECT)
            val content = intent.getStringExtra(Intent.EXTRA_TEXT)
            val attachmentUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            return when {
                // The text check runs first; subject and content may each be null when their
                // extras are missing.
                type.startsWith("text/") || type.startsWith("message/") -> SharingData.TextShare(subject, content)
                // The prefix is matched without a slash, so any type starting with "image"
                // qualifies.
                type.startsWith("image") -> {
                    if (attachmentUri != null) {
                        if (checkUriPermission(attachmentUri))
                            uriPermissionChecked = false

                        SharingData.MediaShare(
                                SharingAttachments.AttachmentList(
                                        listOf(
                                                SharingAttachments.ImageAttachment(
                                                        attachmentUri.toString(),
                                                        "")
                                        )))
                    } else {
                        // An image type with no stream URI cannot form an attachment, so it is
                        // reported as unknown.
                        SharingData.UnknownShare(intent.action, intent.type)
                    }
                }
                type.startsWith("video") -> {
                    if (attachmentUri != null) {
                        if (checkUriPermission(attachmentUri))
                            uriPermissionChecked = false
                        SharingData.MediaShare(
                                SharingAttachments.AttachmentList(
                                        listOf(
                                                SharingAttachments.VideoAttachment(
                                                        attachmentUri.toString(),
                                                        "")
                                        )))
                    } else {
                        SharingData.UnknownShare(intent.action, intent.type)
                    }
                }
                else -> SharingData.UnknownShare(intent.action, intent.type)
            }
        }
        "SHARE_MESSAGES" ->
            return SharingData.MessagesShare(intent.getLongArrayExtra("message_ids_array")?.toList().orEmpty())
        "SHARE_OFFER" -> {
            // Missing extras are passed on as null values.
            val offerId = intent.getStringExtra("offer_id")
            val offerSubtype = intent.getStringExtra("offer_subtype")
            return SharingData.OfferShare(offerId, offerSubtype)
        }
        "SEND_BUTTON_CONTACT" -> {
            val seq = intent.getStringExtra("contact_seq")
            return SharingData.ContactShare(seq)
        }
        else -> return SharingData.UnknownShare(intent.action, intent.type)
    }
}
