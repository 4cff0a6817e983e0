/*
 * Renders a message's media preview into an image view with a progress indicator, in one of four
 * states: hidden, ready bitmap, failed or loading. The failed and loading states fetch the image
 * from a URI through Glide with a custom media loader. A failed fetch posts the stored retry
 * runnable on the view after a delay. Each render first resets the view and cancels any retry
 * still pending from the previous render.
 */
package com.solvarel.chat.details.adapter.renderers

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.solrevik.button.e.MediaLoaderFactory
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView
import com.solrevik.button.stories.conversation.widgets.MediaProgress
import com.solvarel.chat.details.adapter.MediaPreviewViewModel
import com.solvarel.veon.russia.R

interface MediaContentRenderer {

    val mediaContentView: AspectRatioImageView

    val progressView: MediaProgress

    /**
     * The implementer holds this so a later render can remove the pending retry from the view's
     * message queue.
     */
    var retryImageLoading: Runnable?


    fun renderMediaContent(mediaContentViewModel: MediaPreviewViewModel) {
        mediaContentView.setAspectRatio(DEFAULT_ASPECT_RATIO)
        mediaContentView.setImageDrawable(null)
        // This must run before retryImageLoading is replaced below. Otherwise a retry scheduled
        // for the previous content could still fire and load the old URI into this view.
        mediaContentView.removeCallbacks(retryImageLoading)
        mediaContentView.setIsVideo(mediaContentViewModel.isVideo)
        if (mediaContentViewModel.isVideo) {
            mediaContentView.setVideoDrawableRes(R.drawable.chat_video_play_btn)
        } else {
            mediaContentView.setVideoDrawable(null)
        }
        if (mediaContentViewModel is MediaPreviewViewModel.MediaPreviewHidden) {
            mediaContentView.visibility = View.GONE
            progressView.visibility = View.GONE
        } else if (mediaContentViewModel is MediaPreviewViewModel.MediaPreviewBitmap) {
            mediaContentView.setImageBitmap(mediaContentViewModel.bitmap())
            mediaContentView.visibility = View.VISIBLE
            progressView.visibility = View.GONE
        } else if (mediaContentViewModel is MediaPreviewViewModel.MediaPreviewFailed) {
            mediaContentView.visibility = View.VISIBLE
            // The retry loads without a failure callback, so a second failure is not rescheduled
            // and only one extra attempt follows.
            retryImageLoading = Runnable { loadMediaContent(mediaContentViewModel.uri()) }
            // On failure, schedule another attempt after a short delay
            loadMediaContent(mediaContentViewModel.uri()) {
                mediaContentView.postDelayed(retryImageLoading, RETRY_DELAY_MILLIS)
                Unit
            }
        } else if (mediaContentViewModel is MediaPreviewViewModel.MediaPreviewLoading) {
            mediaContentView.visibility = View.VISIBLE
            // The progress indicator is bound to the media item id and its current progress before
            // the image load starts.
            progressView.setMedia(mediaContentViewModel.mediaItemId, mediaContentViewModel.progress)
            val uri = mediaContentViewModel.uri()
            retryImageLoading = Runnable { loadMediaContent(uri) }
            loadMediaContent(uri) { mediaContentView.postDelayed(retryImageLoading, RETRY_DELAY_MILLIS) }
        }
    }

    /**
     * Shows the progress view, then hides it when Glide delivers the bitmap or reports failure.
     * ifFail runs only on failure, after the progress view is hidden.
     */
    private fun loadMediaContent(uri: Uri, ifFail: (() -> Unit)? = null) {
        progressView.visibility = View.VISIBLE
        val context = mediaContentView.context.applicationContext
        Glide.with(context)
                .using(MediaLoaderFactory(context))
                .load(uri)
                .asBitmap()
                .centerCrop()
                .into(object : BitmapImageViewTarget(mediaContentView) {
                    override fun setResource(resource: Bitmap) {
                        super.setResource(resource)
                        progressView.visibility = View.GONE
                    }

                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        progressView.visibility = View.GONE
                        ifFail?.invoke()
                    }
                })
    }

    companion object {

        private const val DEFAULT_ASPECT_RATIO = 1f

        private const val RETRY_DELAY_MILLIS = 500L
    }
}
