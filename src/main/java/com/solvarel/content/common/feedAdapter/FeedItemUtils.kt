/*
 * Paints placeholder images for feed items onto bitmaps: a rounded card with a one-pixel border, a
 * differently colored bottom edge and a vertical gradient inside. generatePlaceholderImageDrawable
 * takes a bitmap from Glide's pool or creates one and builds the fill paint from placeholderColor.
 * It then passes everything to drawBitmapToRoundedCornerCanvas, which draws into that bitmap in
 * place, and wraps the result in a BitmapDrawable.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import com.bumptech.glide.Glide

object FeedItemUtils {

    @JvmStatic
    fun generatePlaceholderImageDrawable(context: Context,
                                         layoutWidth: Int,
                                         layoutHeight: Int,
                                         itemCornerRadius: Float,
                                         borderColor: Int,
                                         bottomBorderColor: Int,
                                         placeholderColor: Int,
                                         placeholderGradientColors: IntArray,
                                         resources: Resources): BitmapDrawable {
        val pool = Glide.get(context).bitmapPool
        // The bitmap is exactly layoutWidth by layoutHeight, so both must be positive; alpha is
        // set explicitly only on a newly created bitmap.
        val bitmap = pool?.get(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(layoutWidth, layoutHeight,
                                                                                           Bitmap.Config.ARGB_8888).apply { setHasAlpha(true) }

        val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = placeholderColor
        }

        drawBitmapToRoundedCornerCanvas(bitmap, layoutWidth.toFloat(), layoutHeight.toFloat(), itemCornerRadius, borderColor,
                                        bottomBorderColor, placeholderGradientColors, paint)

        // The Canvas returned by the drawing call is not needed, because the pixels already live
        // in bitmap.
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Layers are painted back to front, each covering part of the one before. For a 100 by 60
     * canvas, the bottom stroke fills y 30 to 60 and the image stroke y 0 to 59. The fill and
     * gradient cover x 1 to 99, y 1 to 59. This leaves a one-pixel border on the left, top and
     * right in borderColor and one pixel along the bottom in bottomBorderColor.
     */
    @JvmStatic
    fun drawBitmapToRoundedCornerCanvas(bitmap: Bitmap,
                                        canvasWidth: Float,
                                        canvasHeight: Float,
                                        itemCornerRadius: Float,
                                        borderColor: Int,
                                        bottomBorderColor: Int,
                                        gradientColors: IntArray,
                                        paint: Paint): Canvas {
        val imageStrokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = borderColor
        }
        val bottomStrokePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = bottomBorderColor
        }
        // One-pixel inset that keeps the fill and gradient off the edges so the border strokes
        // stay visible.
        val gradientServiceBarrierThickness = 1f

        val adjustedWidth = canvasWidth - gradientServiceBarrierThickness
        val adjustedHeight = canvasHeight - gradientServiceBarrierThickness

        return Canvas(bitmap).apply canvas@{
            //Draw bottom stroke
            drawRoundRect(RectF(0f, canvasHeight * 0.5f, canvasWidth, canvasHeight), itemCornerRadius, itemCornerRadius, bottomStrokePaint)
            //Draw image stroke
            drawRoundRect(RectF(0f, 0f, canvasWidth, adjustedHeight), itemCornerRadius, itemCornerRadius, imageStrokePaint)
            //Draw placeholder fill, where the gradient will be painted
            drawRoundRect(RectF(gradientServiceBarrierThickness, gradientServiceBarrierThickness, adjustedWidth,
                                adjustedHeight), itemCornerRadius, itemCornerRadius, paint)

            // The gradient uses the same bounds and corner radius as the fill, so it covers the
            // fill wherever its colors are opaque; the Int bounds truncate fractional sizes.
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors).apply {
                shape = GradientDrawable.RECTANGLE
                setCornerRadius(itemCornerRadius)
                setBounds(gradientServiceBarrierThickness.toInt(), gradientServiceBarrierThickness.toInt(),
                          adjustedWidth.toInt(), adjustedHeight.toInt())
                colors = gradientColors
                // The labeled receiver makes the drawable paint onto the Canvas being built here.
                draw(this@canvas)
            }
        }
    }
}
