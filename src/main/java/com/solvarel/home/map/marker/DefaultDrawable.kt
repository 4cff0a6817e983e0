/*
 * Draws the default map marker: a faint filled outer circle and a smaller solid inner circle
 * ringed by a white stroke, both sharing one center. Paints and paths are built once in init, so
 * draw only replays them in a fixed order. The intrinsic size comes from a single dimension and is
 * therefore square.
 */
package com.solvarel.home.map.marker

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import com.solvarel.common.android.utils.ColorUtils
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.veon.russia.R

class DefaultDrawable(private val context: Context) : MarkerDrawable() {

    private val width = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_image_size)
    private val height = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_image_size)

    /**
     * Serves as both x and y, so the two circles are concentric.
     */
    private val circlePosition = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_default_circle_position).toFloat()

    private val outerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val innerCircleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val outerCirclePath = Path()
    private val innerCirclePath = Path()

    init {
        outerCirclePaint.style = Paint.Style.FILL
        // A quarter of full opacity, so whatever lies under the outer circle stays visible.
        outerCirclePaint.color = ColorUtils.getColorWithAlpha(context, R.color.veon_blue, 0.25f)

        innerCirclePaint.style = Paint.Style.FILL
        innerCirclePaint.color = ResourceUtils.getColor(context, R.color.veon_blue)

        // FILL_AND_STROKE spreads the stroke half outside the path. With a radius of 6 and a
        // stroke of 2, white reaches out to radius 7.
        innerCircleStrokePaint.style = Paint.Style.FILL_AND_STROKE
        innerCircleStrokePaint.strokeWidth = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_circle_stroke).toFloat()
        innerCircleStrokePaint.color = ResourceUtils.getColor(context, R.color.white)

        val  innerRadius = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_default_inner_circle_radius).toFloat()
        innerCirclePath.addCircle(circlePosition, circlePosition, innerRadius, Path.Direction.CW)

        val outerRadius = ResourceUtils.getDimensionPixelSize(context, R.dimen.marker_default_outer_circle_radius).toFloat()
        outerCirclePath.addCircle(circlePosition, circlePosition, outerRadius, Path.Direction.CW)
    }

    /**
     * TRANSLUCENT because the outer circle is partly transparent and the area outside the circles
     * is left undrawn.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun draw(canvas: Canvas) {
        canvas.drawPath(outerCirclePath, outerCirclePaint)
        // The white pass has to come before the blue fill. The fill then covers the inner half of
        // the stroke, leaving only a white ring outside the inner radius.
        canvas.drawPath(innerCirclePath, innerCircleStrokePaint)
        canvas.drawPath(innerCirclePath, innerCirclePaint)
    }

    override fun setAlpha(value: Int) {
        outerCirclePaint.alpha = value
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        outerCirclePaint.colorFilter = colorFilter
    }

    override fun getIntrinsicWidth() = width

    override fun getIntrinsicHeight(): Int = height
}
