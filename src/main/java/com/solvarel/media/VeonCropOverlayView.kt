/*
 * Limits a uCrop crop overlay so that only touches near one of its four corners are handled, and
 * lets callers place the crop rectangle from code. onTouchEvent uses getCurrentTouchIndex to find
 * the touched corner, and restoreCropViewRect drives the base class's private corner index and
 * resize method by reflection.
 */
package com.solvarel.media

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import com.solvarel.common.android.view.getDimensionPixelSize
import com.solvarel.veon.russia.R
import com.yalantis.ucrop.view.OverlayView

class VeonCropOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : OverlayView(context, attrs, defStyle) {

    /**
     * Pixel radius around a corner within which a touch grabs that corner; it is also the starting
     * best distance in getCurrentTouchIndex.
     */
    private val touchPointThreshold =
            getDimensionPixelSize(R.dimen.ucrop_default_crop_rect_corner_touch_threshold)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val lastCornerIndex =3
        val index = getCurrentTouchIndex(event!!.x, event.y)
        // Only corners 0 to 3 reach the base class; -1 (no corner near) and 4 (inside the
        // rectangle) return false, so the whole rectangle cannot be dragged.
        return if (index < 0 || index > lastCornerIndex) {
            false
        } else super.onTouchEvent(event)
    }

    fun restoreCropViewRect(rect: RectF) {
        val field = OverlayView::class.java.getDeclaredField("mCurrentTouchCornerIndex") ?: return
        val method =
                OverlayView::class.java.getDeclaredMethod(
                        "updateCropViewRect",
                        Float::class.java,
                        Float::class.java
                ) ?: return

        field.isAccessible = true
        method.isAccessible = true

        // Each corner is selected in turn and moved to its rect point: 0 top-left, 1 top-right, 2
        // bottom-right, 3 bottom-left.
        with(field) {
            setInt(this@VeonCropOverlayView, 0)
        }
        with(method) {
            invoke(this@VeonCropOverlayView, rect.left, rect.top)
        }
        with(field) {
            setInt(this@VeonCropOverlayView, 1)
        }
        with(method) {
            invoke(this@VeonCropOverlayView, rect.right, rect.top)
        }
        with(field) {
            setInt(this@VeonCropOverlayView, 2)
        }
        with(method) {
            invoke(this@VeonCropOverlayView, rect.right, rect.bottom)
        }
        with(field) {
            setInt(this@VeonCropOverlayView, 3)
        }
        with(method) {
            invoke(this@VeonCropOverlayView, rect.left, rect.bottom)
        }

        postInvalidate()
    }

    private fun getCurrentTouchIndex(touchX: Float, touchY: Float): Int {
        var closestPointIndex = -1
        var closestPointDistance = touchPointThreshold.toDouble()
        var i = 0
        // mCropGridCorners holds four x,y pairs, so i is 0, 2, 4, 6 and i / 2 is the corner; a
        // touch 12 px from the pair at i = 4, nearer than the others and under the threshold,
        // gives 2.
        while (i < 8) {
            val pointX = mCropGridCorners[i]
            val pointY = mCropGridCorners[i + 1]
            val distanceToCorner = Math.sqrt(Math.pow((touchX - pointX).toDouble(), 2.0) + Math.pow((touchY - pointY).toDouble(), 2.0))
            if (distanceToCorner < closestPointDistance) {
                closestPointDistance = distanceToCorner
                closestPointIndex = i / 2
            }
            i += 2
        }

        if (closestPointIndex < 0 && cropViewRect.contains(touchX, touchY)) {
            return 4 // touch inside the crop rect, away from all corners
        }

        return closestPointIndex
    }
}
