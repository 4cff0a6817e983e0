package com.solvarel.sharing.multisharing

/**
 * Files shared into the app: an image, a video (each by its uri and an optional thumbnail uri), or
 * a list of them.
 */
sealed class SharingAttachments {
    data class ImageAttachment(val uri: String, val thumbnailUri: String) : SharingAttachments()

    data class VideoAttachment(val uri: String, val thumbnailUri: String) : SharingAttachments()

    data class AttachmentList(val items: List<SharingAttachments>) : SharingAttachments()
}
