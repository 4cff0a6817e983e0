/*
 * Loads a GIF by external media id into an aspect-ratio image view through the Tenor helper. It
 * can optionally play the GIF and report animation events to a listener.
 */
package com.solvarel.chat.details.adapter.renderers

import com.solrevik.button.stories.conversation.gif.TenorHelper
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView
import pl.droidsonroids.gif.AnimationListener

interface GifRenderer {

    val gifView: AspectRatioImageView


    fun renderGif(extMediaId: String?,
                  aspectRatio: Float,
                  play: Boolean,
                  animationListener: AnimationListener?) {
        // The view is cleared first so it never keeps a previous image. With a null id it stays
        // empty and nothing is loaded.
        gifView.setImageDrawable(null)
        if (extMediaId != null) {
            val context = gifView.context.applicationContext
            gifView.setAspectRatio(aspectRatio)
            gifView.setIsVideo(!play)
            TenorHelper.getInstance(context).loadGif(context, extMediaId, gifView, if (play) 8 else -1,
                    animationListener)
        }
    }
}
