package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

/**
 * Rounds a carousel card's image, frames it with its border and bottom shadow and lays the given
 * gradient over it. The output keeps the source bitmap's size.
 */
class GradientOverlayTransformation(
    context: Context,
    private val radius: Float,
    private val borderColor: Int,
    private val borderBottomColor: Int,
    private val colors: IntArray
) : BitmapTransformation(context) {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height

        val bitmap = pool.get(w, h, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)

        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        RoundedCornerCanvas.drawRoundedCorners(w.toFloat(), h.toFloat(), radius, borderColor, borderBottomColor, colors, 255, paint, bitmap)
        return bitmap
    }

    // Cache key: the same parameters give the same output
    override fun getId(): String =
        "com.solvarel.GradientOverlayTransformation:$radius:$borderColor:$borderBottomColor:${colors.joinToString(",")}"
}
