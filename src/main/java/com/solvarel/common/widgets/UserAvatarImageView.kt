/*
 * Draws the image and, when marked online, a status dot in the bottom-right corner: a white disc
 * with a smaller coloured disc on top. setOnline stores the flag and invalidates the view, so the
 * next onDraw paints the dot over the image. One Paint is reused and recoloured between the two
 * circles.
 */
package com.solvarel.common.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.veon.russia.R

class UserAvatarImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    private var isOnline: Boolean = false
    private val onlineColor = ResourceUtils.getColor(context, R.color.veon_blue)
    private val onlineStatusPaint = Paint()
    private val circleDiameter = 0.15F

    init {
        // Anti-aliasing is skipped only in the layout editor preview.
        if (!isInEditMode)
            onlineStatusPaint.flags = Paint.ANTI_ALIAS_FLAG
    }

    fun setOnline(online: Boolean) {
        this.isOnline = online
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isOnline) {
            //Calculate radius
            val circleRadius = (width * circleDiameter).toInt()
            val cx = width - paddingRight - circleRadius
            val cy = height - paddingBottom - circleRadius

            //Draw white circle
            onlineStatusPaint.color = Color.WHITE
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), circleRadius.toFloat(), onlineStatusPaint)

            //Draw online circle
            onlineStatusPaint.color = onlineColor
            // The inner disc is 0.75 of the radius, leaving a white ring: radius 15 gives 11.25,
            // so the ring is 3.75px.
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), circleRadius * 0.75F, onlineStatusPaint)
        }
    }
}
