/*
 * Draws an avatar drawable inset by the view's padding over a filled circle whose size is driven
 * by `radius`. The circle's radius is half the content width plus `radius` times the left padding.
 * Animating `radius` between 0 and 1 therefore makes the circle pulse between the avatar's edge
 * and the padding edge. `init` reads border colour, drawable and padding from XML attributes.
 * `beatStep` drives `radius` through the `RADIUS_PROGRESS` property, and `startSteadyBeat` and
 * `stopSteadyBeat` control it.
 */
package com.solvarel.voip

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Property
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.solvarel.common.android.view.getColor
import com.solvarel.veon.russia.R

class AnimatedUserAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var avatarDrawable: Drawable? = null
    private var paint: Paint? = null
    private val beatStep: ObjectAnimator
    /**
     * Default colour, which also serves as the fallback when the XML attribute is absent.
     */
    private var _borderColor: Int = getColor(R.color.veon_yellow)
    var borderColor: Int
        get() = _borderColor
        set(value) {
            _borderColor = value
            // `paint` is null until `init` builds it, so an earlier set only stores the colour.
            paint?.let {
                it.flags = Paint.ANTI_ALIAS_FLAG
                it.color = _borderColor
            }
            postInvalidate()
        }

    /**
     * This is a fraction of the left padding that is added to the circle's radius; each set
     * schedules a redraw.
     */
    var radius: Float = 1f
        set(value) {
            field = value
            postInvalidate()
        }

    init {
        // Each direction takes 500 ms, growing 0 to 1 and shrinking back, repeating until ended.
        beatStep = ObjectAnimator.ofFloat(this, RADIUS_PROGRESS, MIN_RADIUS, MAX_RADIUS).apply {
            duration = 500L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }

        init(attrs, defStyleAttr)
    }

    private fun init(attrs: AttributeSet?, defStyleAttr: Int) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AnimatedUserAvatar, defStyleAttr, 0)

        // This writes the backing field directly; the `Paint` built below picks it up.
        _borderColor = styledAttributes.getColor(R.styleable.AnimatedUserAvatar_borderColor, borderColor)
        if (styledAttributes.hasValue(R.styleable.AnimatedUserAvatar_drawable)) {
            // Setting the callback lets an animated or changing drawable request redraws of this
            // view.
            avatarDrawable = styledAttributes.getDrawable(R.styleable.AnimatedUserAvatar_drawable)?.apply {
                callback = this@AnimatedUserAvatar
            }
        }

        val padding = styledAttributes.getDimensionPixelSize(R.styleable.AnimatedUserAvatar_padding, resources.getDimensionPixelSize(R.dimen.padding_16dp))
        // The same value on all four sides, which `onDraw` relies on by using only `paddingLeft`.
        setPadding(padding, padding, padding, padding)

        paint = Paint().apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = _borderColor
        }

        styledAttributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom

        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        // For example, with width 200 and padding 16, `contentWidth` is 168. A `radius` of 0 gives
        // a circle of radius 84, hugging the avatar, and a `radius` of 1 gives 100, filling the
        // view's width.
        canvas.drawCircle(width / 2f, height / 2f, contentWidth / 2f + radius * paddingLeft, paint!!)
        avatarDrawable?.apply {
            setBounds(paddingLeft, paddingTop, contentWidth + paddingLeft, contentHeight + paddingTop)
            draw(canvas)
        }
    }

    fun setDrawable(drawable: Drawable) {
        avatarDrawable = drawable
        postInvalidate()
    }

    fun startSteadyBeat() {
        // Ending first, then starting again, restarts the pulse from `MIN_RADIUS` instead of
        // continuing it.
        if (beatStep.isRunning) stopSteadyBeat()
        beatStep.start()
    }

    fun stopSteadyBeat() {
        beatStep.end()
        // Whatever value `end()` leaves, `radius` is forced back to full size.
        radius = 1f
    }

    companion object {
        const val MIN_RADIUS = 0f
        const val MAX_RADIUS = 1f

        /**
         * A typed `Property` lets `ObjectAnimator` call the `radius` setter directly, so each
         * animation frame triggers `postInvalidate`.
         */
        val RADIUS_PROGRESS = object : Property<AnimatedUserAvatar, Float>(Float::class.java, "radius") {
            override fun get(view: AnimatedUserAvatar) = view.radius
            override fun set(view: AnimatedUserAvatar, value: Float) {
                view.radius = value
            }
        }
    }
}
