package com.solvarel.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget

/**
 * Loads the images of HTML text with Glide. Each image starts empty and is drawn in once loaded,
 * scaled to the text view's width at most; the text view is then laid out again.
 */
class GlideImageGetter(private val context: Context, private val target: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        val placeholder = UrlDrawable()
        Glide.with(context)
                .load(source)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>?) {
                        val drawable = BitmapDrawable(context.resources, resource)
                        val maxWidth = target.width - target.paddingLeft - target.paddingRight
                        val scale = if (maxWidth > 0 && resource.width > maxWidth) maxWidth.toFloat() / resource.width else 1f
                        val width = Math.round(resource.width * scale)
                        val height = Math.round(resource.height * scale)
                        drawable.setBounds(0, 0, width, height)
                        placeholder.setBounds(0, 0, width, height)
                        placeholder.drawable = drawable
                        target.text = target.text
                    }
                })
        return placeholder
    }

    /** Stands in for an image until it is loaded, then draws it. */
    private class UrlDrawable : BitmapDrawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }
}
