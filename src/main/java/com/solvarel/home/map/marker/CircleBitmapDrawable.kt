/*
 * Round avatar pins: a bitmap shader paints one filled circle, so no clip path or extra bitmap is
 * needed.
 */
package com.solvarel.home.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Draws the bitmap cut to the largest circle centred in it, at the bitmap's size.
 */
class CircleBitmapDrawable(context: Context, private val bitmap: Bitmap) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    }


    /**
     * The bitmap is scaled so its shorter side spans the circle, then centred. For example, 100x60
     * bounds and a 200x100 bitmap give size 60 and scale 0.6. The bitmap is drawn at 120x60,
     * shifted 10 px left, under a circle of radius 30. The matrix is rebuilt on every draw, so new
     * bounds take effect at once.
     */
    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val size = Math.min(bounds.width(), bounds.height()).toFloat()
        val scale = size / Math.min(bitmap.width, bitmap.height)
        paint.shader.setLocalMatrix(Matrix().apply {
            setScale(scale, scale)
            postTranslate(bounds.left + (bounds.width() - bitmap.width * scale) / 2f,
                    bounds.top + (bounds.height() - bitmap.height * scale) / 2f)
        })
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), size / 2f, paint)
    }

    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * The corners outside the circle stay transparent.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

}
