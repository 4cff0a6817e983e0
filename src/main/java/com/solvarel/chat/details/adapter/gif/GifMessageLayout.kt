/*
 * Abstract row view for a GIF chat message that draws a GifItemViewModel through its renderer
 * interfaces and reports clicks, long clicks and animation completion by itemPosition.
 * renderLayout draws the background, GIF and text, and gives a playing GIF an 8-loop completion
 * listener. setupVideoPlayback instead shows the GIF as a video with a play icon, and a click
 * while in that mode plays it for 4 loops. The listeners and itemPosition are read only when
 * events fire.
 */
package com.solvarel.chat.details.adapter.gif

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutCompat
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import com.solrevik.button.stories.common.widget.OnItemClickListener
import com.solrevik.button.stories.common.widget.SelectionCallback
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.GifRenderer
import com.solvarel.chat.details.adapter.renderers.MessageRenderer
import com.solvarel.common.android.view.setVisible
import com.solvarel.veon.russia.R
import com.jaldatro.common.logging.Logger
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable

abstract class GifMessageLayout constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
) : LinearLayoutCompat(context, attrs, defStyleAttr), BackgroundRenderer, GifRenderer, MessageRenderer {

    var onItemLongClickListener: SelectionCallback? = null
    var onItemClickListener: OnItemClickListener? = null
    var onGifAnimationListener: GifAnimationListener? = null
    var animationListener: AnimationListener? = null
    /**
     * Stays -1 until a position is assigned, and is passed unchanged to every callback.
     */
    var itemPosition: Int = -1

    /**
     * Completion is reported only when loopNumber equals loops - 1, for example 7 when loops is 8.
     */
    fun createAnimationListener(loops: Int): AnimationListener = object: AnimationListener {
        override fun onAnimationCompleted(loopNumber: Int) {
            Logger.log("onAnimationCompleted: %d/%d", loopNumber, loops)
            if(loopNumber == loops - 1) {
                // The listener unregisters itself from the drawable found in gifView; if no
                // GifDrawable is found, the event is still forwarded.
                findGifDrawable(gifView.drawable)?.also { it.removeAnimationListener(this) }
                onGifAnimationListener?.onAnimationCompleted(itemPosition, loopNumber)
            }
        }
    }

    /**
     * Depth-first search: a GifDrawable is returned as is, a LayerDrawable is searched layer by
     * layer including nested layers, and the first match in layer order wins; any other drawable
     * yields null.
     */
    fun findGifDrawable(drawable: Drawable): GifDrawable? {
        // if drawable is a gif
        if(drawable is GifDrawable) return drawable
        // else search for first gif inside received drawable if it's a LayerDrawable
        if(drawable is LayerDrawable) {
            // Every layer is searched even after a match, but only the first result is used.
            val drawables = mutableListOf<GifDrawable>()
            (0 until drawable.numberOfLayers).forEach {
                findGifDrawable(drawable.getDrawable(it))?.also { drawables.add(it) }
            }
            return drawables.firstOrNull()
        }
        return null
    }

    fun renderLayout(data: GifItemViewModel) {
        renderBackground(data.messageBackground)

        renderGif(
                data.extMediaId,
                data.aspectRatio,
                data.play,
                if (data.play) createAnimationListener(8) else null
        )

        // Text is hidden when it is null, empty or whitespace only.
        textView.setVisible(data.messageItem.text.let { !it.isNullOrBlank() })

        renderMessage(
                data.messageViewModel
        )
    }

    fun enableLinkMovement() {
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setLongClickListener(listener: SelectionCallback?) {
        onItemLongClickListener = listener
    }

    fun setClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setGifAnimationListener(listener: GifAnimationListener?) {
        onGifAnimationListener = listener
    }

    fun setupVideoPlayback() {
        gifView.setIsVideo(true)
        gifView.setVideoDrawable(ContextCompat.getDrawable(context, R.drawable.chat_video_play_btn))

        // The long click is always consumed by returning true, even when no listener is set.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }

        // The click listener is always notified first. Only while gifView is in video mode and
        // holds a GifDrawable does the view leave that mode and play, so later clicks only notify.
        setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
            if(gifView.isVideo()) {
                findGifDrawable(gifView.drawable)?.also {
                    gifView.setIsVideo(false)
                    // The listener and the loop count are set before start(), so the run is
                    // limited to 4 loops and completion comes on loopNumber 3.
                    it.addAnimationListener(createAnimationListener(4))
                    it.setLoopCount(4)
                    it.start()
                }
            }
        }
    }
}
