/*
 * Draws the current user's map marker as a translucent blue outer disc, a white inner disc on top
 * of it, and then the optional bitmap. All sizes are read from dimension resources once, at
 * construction. Both circle paths are built in init and reused by every draw call. setAlpha and
 * setColorFilter change only innerCirclePaint, which paints both the inner disc and the bitmap, so
 * the outer disc keeps its own colour.
 */
package com.solvarel.home.map.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import com.solvarel.common.android.utils.ColorUtils
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.veon.russia.R

class CurrentUserDrawable(
        private val context: Context,
        val bitmap: Bitmap?) : MarkerDrawable() {

    private val width: Int = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_image_size)
    private val height: Int = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_image_size)

    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val outerCirclePath = Path()
    private val innerCirclePath = Path()

    private val defaultImageSize = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_current_user_image_size)
    /**
     * Takes the larger of the bitmap's height and the default size. A null bitmap counts as 0, so
     * the default is used.
     */
    private val imageSize = calculateImageSize(bitmap?.height ?: 0, defaultImageSize)

    private val outerRadius: Float = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_current_user_outer_circle_radius).toFloat()

    /**
     * Half the image size plus 4 pixels, using integer division. For example, an image size of 41
     * gives 20 + 4 = 24.
     */
    private val innerRadius: Float = (imageSize / 2 + 4).toFloat()
    /**
     * Both circles are centred at (outerRadius, outerRadius), so the outer disc touches the top
     * and left edges.
     */
    private val circlePosition = outerRadius

    /**
     * Centres the image inside the outer circle's square. For example, outerRadius 30 and
     * imageSize 40 give (60 - 40) / 2 = 10.
     */
    private val currentUserImagePosition = (outerRadius * 2f - imageSize) / 2f

    init {
        outerCirclePaint.style = Paint.Style.FILL
        outerCirclePaint.color = ColorUtils.getColorWithAlpha(context, R.color.veon_blue, 0.25f)

        innerCirclePaint.style = Paint.Style.FILL
        innerCirclePaint.color = ResourceUtils.getColor(context, R.color.white)

        innerCirclePath.addCircle(circlePosition, circlePosition, innerRadius, Path.Direction.CW)
        outerCirclePath.addCircle(circlePosition, circlePosition, outerRadius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(outerCirclePath, outerCirclePaint)
        canvas.drawPath(innerCirclePath, innerCirclePaint)

        bitmap?.run {
            canvas.drawBitmap(this, currentUserImagePosition, currentUserImagePosition, innerCirclePaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        innerCirclePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        innerCirclePaint.colorFilter = colorFilter
    }

    override fun getIntrinsicHeight() = height

    override fun getIntrinsicWidth() = width

    /**
     * The outer fill is drawn at 0.25 alpha, so the marker is never fully opaque.
     */
    override fun getOpacity() = PixelFormat.TRANSLUCENT

    private fun calculateImageSize(bitmapSize: Int, defaultSize:Int): Int {
        return if (bitmapSize < defaultSize) {
            defaultSize
        } else {
            bitmapSize
        }
    }
}
