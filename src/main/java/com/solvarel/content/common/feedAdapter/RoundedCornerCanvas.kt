package com.solvarel.content.common.feedAdapter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable

/**
 * Draws a feed image card onto a bitmap: a bottom shadow stroke, a border, the fill given by the
 * paint (a colour or the image's shader) and a top-to-bottom gradient over it, all with rounded
 * corners.
 */
object RoundedCornerCanvas {

    /** Width of the border left visible around the fill. */
    private const val BORDER_THICKNESS = 1f

    @JvmStatic
    fun drawRoundedCorners(width: Float,
                           height: Float,
                           radius: Float,
                           borderColor: Int,
                           borderColorBottom: Int,
                           gradientColors: IntArray,
                           gradientAlpha: Int,
                           paint: Paint,
                           bitmap: Bitmap): Canvas {
        val borderPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = borderColor
        }
        val bottomPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = borderColorBottom
        }
        val innerWidth = width - BORDER_THICKNESS
        val innerHeight = height - BORDER_THICKNESS

        return Canvas(bitmap).apply canvas@{
            drawRoundRect(RectF(0f, height * 0.5f, width, height), radius, radius, bottomPaint)
            drawRoundRect(RectF(0f, 0f, width, innerHeight), radius, radius, borderPaint)
            drawRoundRect(RectF(BORDER_THICKNESS, BORDER_THICKNESS, innerWidth, innerHeight), radius, radius, paint)

            // A single colour can't make a GradientDrawable, so it is repeated.
            val colors = if (gradientColors.size < 2) IntArray(2) { gradientColors.firstOrNull() ?: 0 } else gradientColors
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors).apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
                alpha = gradientAlpha
                setBounds(BORDER_THICKNESS.toInt(), BORDER_THICKNESS.toInt(), innerWidth.toInt(), innerHeight.toInt())
                draw(this@canvas)
            }
        }
    }
}
