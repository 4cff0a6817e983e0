/*
 * Text, paints and the tinted mask are built once when the drawable is made, and only the sizes
 * follow the bounds at draw time. draw() paints the shape first, then the letter over it, and
 * draws nothing while the bounds are empty.
 */
package com.solvarel.components.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * A placeholder avatar: the shape of [maskDrawable] (a circle when there is none) filled with
 * [fillColor], and the first character of [letter], upper-cased, centred on it in [textColor].
 */
class LetterDrawable(
    letter: String?,
    private val maskDrawable: Drawable? = null,
    private val fillColor: Int = Color.GRAY,
    private val textColor: Int = Color.WHITE
) : Drawable() {

    /**
     * Null or blank input gives an empty string, so no letter is drawn; for example, "  xy"
     * becomes "X".
     */
    private val text: String = letter?.trim()?.take(1)?.toUpperCase() ?: ""

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fillColor
        style = Paint.Style.FILL
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
    }

    /**
     * The mask is mutated so that the tint does not reach other drawables sharing its state;
     * SRC_IN keeps the mask's alpha shape but fills it with fillColor.
     */
    private val shape: Drawable? = maskDrawable?.mutate()?.apply {
        colorFilter = PorterDuffColorFilter(fillColor, PorterDuff.Mode.SRC_IN)
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        if (shape != null) {
            shape.bounds = b
            shape.draw(canvas)
        } else {
            // Without a mask, the circle's diameter is the shorter side; for example, 100×60
            // bounds give a radius of 30 at the centre.
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), Math.min(b.width(), b.height()) / 2f, fillPaint)
        }
        if (text.isNotEmpty()) {
            // The text size is 45% of the shorter side; for example, 100×60 bounds give 27.
            textPaint.textSize = Math.min(b.width(), b.height()) * 0.45f
            // Baseline so that the glyphs sit in the vertical middle.
            val y = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText(text, b.exactCenterX(), y, textPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        textPaint.alpha = alpha
        shape?.alpha = alpha
        invalidateSelf()
    }

    /**
     * Only the circle paint takes the filter; the mask and the letter keep their own colours.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * A value of -1 means there is no intrinsic size, so the drawable fills whatever bounds its
     * host gives it.
     */
    override fun getIntrinsicWidth(): Int = -1

    override fun getIntrinsicHeight(): Int = -1
}
