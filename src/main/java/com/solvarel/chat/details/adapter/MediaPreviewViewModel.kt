package com.solvarel.chat.details.adapter

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.solrevik.button.db.model.MediaContentItem
import com.solrevik.button.utils.AvatarPathBuilder

/**
 * What the media part of a message bubble shows: nothing, a ready bitmap, or an image loaded from
 * a media uri (with upload/download progress when the media has a key to track).
 */
sealed class MediaPreviewViewModel(val isVideo: Boolean) {

    class MediaPreviewHidden : MediaPreviewViewModel(false)

    class MediaPreviewBitmap(private val bitmap: Bitmap, isVideo: Boolean) : MediaPreviewViewModel(isVideo) {
        fun bitmap(): Bitmap = bitmap
    }

    /**
     * A media uri with no key whose progress could be followed: loaded directly, retried once on
     * failure.
     */
    class MediaPreviewFailed(private val uri: Uri, isVideo: Boolean) : MediaPreviewViewModel(isVideo) {
        fun uri(): Uri = uri
    }

    class MediaPreviewLoading(
        val mediaItemId: String,
        val progress: Int,
        private val uri: Uri,
        isVideo: Boolean
    ) : MediaPreviewViewModel(isVideo) {
        fun uri(): Uri = uri
    }

    companion object {

        fun create(
            context: Context,
            mediaContentItem: MediaContentItem?,
            defaultMediaBucket: String?,
            messageId: Long,
            viewType: Int
        ): MediaPreviewViewModel {
            // Not loaded yet (null) or known to be missing (EMPTY): nothing to show.
            if (mediaContentItem == null || mediaContentItem === MediaContentItem.EMPTY) {
                return MediaPreviewHidden()
            }
            // View types 2 and 102 are video messages.
            val isVideo = mediaContentItem.type == MediaContentItem.TYPE_VIDEO || viewType % 100 == 2
            // The item's own bucket wins over the default one, as elsewhere in the app.
            val bucket = mediaContentItem.bucket ?: defaultMediaBucket
            val name = mediaContentItem.mediaId ?: mediaContentItem.fileName
                ?: return MediaPreviewHidden()
            val uri = AvatarPathBuilder.build(bucket, name)
            val key = mediaContentItem.key
            return if (key.isNullOrEmpty()) {
                MediaPreviewFailed(uri, isVideo)
            } else {
                MediaPreviewLoading(key, mediaContentItem.type ?: MediaContentItem.TYPE_IMAGE, uri, isVideo)
            }
        }
    }
}
