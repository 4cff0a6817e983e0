/*
 * Makes a swipe-to-reveal row: of two children, the first stays fixed behind and the second slides
 * horizontally with the finger, then settles OPEN or CLOSED on release. onInterceptTouchEvent
 * claims a horizontal drag once it passes the touch slop, and onTouchEvent then clamps and applies
 * translationX to the second child; on release it calls animate. A serialized subject in the
 * companion object is shared by every instance, and a row that starts dragging or opens publishes
 * its view id. Every other attached row receives that id and closes itself. The subscription lasts
 * from attach to detach, and detaching snaps the row closed.
 */
package com.solvarel.home.chat.layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.solvarel.common.android.utils.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * With fewer than two children, touches are not intercepted, drags do nothing and animate only
 * records the state.
 */
open class ContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds CLOSED or OPEN and changes only through animate.
     */
    var currentState: Int = 0
        private set
    /**
     * X of the last handled event, used both for the slop check and as the origin of each move's
     * drag delta; reset to 0 on up or cancel.
     */
    private var lastX: Float = 0.toFloat()
    private val touchSlop: Int
    private val rightTouchEdge: Int
    private val leftTouchEdge: Int
    private var disposable: Disposable? = null
    private var isScrolling: Boolean = false
    private var anim: ObjectAnimator? = null
    var isSwipeEnabled = true
    var listener: ContainerLayout.OnStateChangedListener? = null

    interface OnStateChangedListener {
        fun onStateChanged(state: Int)
    }

    init {
        val configuration = ViewConfiguration.get(context)
        this.touchSlop = configuration.scaledTouchSlop

        val stateEdge = 24

        // Each edge band is 24dp plus that side's padding, so with density 2 and no padding each
        // band is 48px.
        this.rightTouchEdge = paddingRight + (stateEdge * getResources().getDisplayMetrics().density).toInt()
        this.leftTouchEdge = paddingLeft + (stateEdge * getResources().getDisplayMetrics().density).toInt()

        // The shared close broadcast tells rows apart only by id, and the subscriber ignores
        // events carrying its own id.
        id = ViewUtils.generateViewIdCompat()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnabled) return false
        if (childCount < 2) return false
        // Events are handled only while the first pointer still sits at index 0; otherwise they
        // are left alone.
        val i = ev.findPointerIndex(ev.getPointerId(0))
        if (i > 0) return false

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.getX(i)
                // A touch-down stops any settling animation so the drag continues from the current
                // translation.
                if (anim != null && anim!!.isRunning) anim!!.cancel()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isScrolling = false
                parent.requestDisallowInterceptTouchEvent(false)
                lastX = 0f
            }
            MotionEvent.ACTION_MOVE -> {
                if (isScrolling) return true
                val distanceX = calculateDistanceX(ev)
                // Past the slop, the parent is told not to intercept, the drag is claimed and
                // other rows are told to close; later moves return true at once while isScrolling
                // stays set.
                if (distanceX > touchSlop) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    isScrolling = true
                    closeViewSubject.onNext(id)
                    return true
                }
            }
            else -> {}
        }
        return false
    }

    private fun calculateDistanceX(event: MotionEvent) = Math.abs(event.getX(0) - lastX)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSwipeEnabled) return false
        val i = event.findPointerIndex(event.getPointerId(0))
        if (i > 0) return false

        var result: Boolean
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                val x = event.getX(i)
                // When OPEN, a down strictly between the two edge bands is not consumed so it can
                // reach the revealed content; width 1080 with 48px bands leaves 48 < x < 1032
                // unconsumed, while closed rows and touches in the bands are consumed.
                result = currentState != OPEN || !(x < width - rightTouchEdge) || !(x > leftTouchEdge)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (childCount > 1) {
                    val containerView = getChildAt(1)
                    val containerViewTransitionX = containerView.translationX
                    // The release threshold is a third of the width in either direction: width 900
                    // gives 300, so a translation of 250 or -250 closes, while 400 or -400 opens
                    // and broadcasts this id.
                    if (containerViewTransitionX > 0) {
                        if (containerViewTransitionX < getWidth() / 3) {
                            animate(CLOSED, true)
                        } else {
                            animate(OPEN, true)
                            closeViewSubject.onNext(getId())
                        }
                    } else {
                        if (-containerViewTransitionX < getWidth() / 3) {
                            animate(CLOSED, true)
                        } else {
                            animate(OPEN, true)
                            closeViewSubject.onNext(getId())
                        }
                    }
                }

                parent.requestDisallowInterceptTouchEvent(false)
                lastX = 0f
                isScrolling = false
                result = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (childCount > 1) {
                    parent.requestDisallowInterceptTouchEvent(true)

                    val staticView = getChildAt(0)
                    val swipeableView = getChildAt(1)
                    var transitionX = swipeableView.translationX
                    // Adds the delta since the previous move to the current translation rather
                    // than measuring from the down position.
                    val currentTransitionX = event.getX(i) - lastX
                    transitionX += currentTransitionX

                    // Each side's limit comes from that side's padding; with width 1000 and
                    // paddings 100, 50 becomes 100, 950 becomes 900, -50 becomes -100 and -950
                    // becomes -900.
                    val actionButtonWidth = if (transitionX > 0)
                        paddingLeft
                    else
                        paddingRight
                    if (transitionX >= 0) {
                        if (transitionX < actionButtonWidth) transitionX = actionButtonWidth.toFloat()
                        else if (transitionX > width - actionButtonWidth) transitionX = (width - actionButtonWidth).toFloat()
                    } else {
                        if (transitionX > -actionButtonWidth) transitionX = (-actionButtonWidth).toFloat()
                        else if (transitionX < actionButtonWidth - width) transitionX = (actionButtonWidth - width).toFloat()
                    }

                    // The back view is hidden only while the front sits exactly at a resting
                    // clamp, so it appears as soon as the drag leaves it.
                    staticView.visibility = if (transitionX == actionButtonWidth.toFloat() || transitionX == -actionButtonWidth.toFloat())
                        View.INVISIBLE
                    else
                        View.VISIBLE
                    swipeableView.translationX = transitionX
                    lastX = event.getX(i)
                }
                result = true
            }
            else -> result = super.onTouchEvent(event)
        }
        return result
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode()) {
            // Skipped in layout preview; events are observed on the main thread because animate
            // changes views.
            this.disposable = closeViewSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ viewId ->
                        if (getId() != viewId) animate(CLOSED, true)
                    })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeData()
        // Snaps closed without animation, so the row starts closed when it is attached again.
        animate(CLOSED, false)
    }

    /**
     * Returns without recording the state when swiping is disabled; with fewer than two children
     * the state is stored but nothing moves and the listener is not called. Any running animation
     * is cancelled before a new one begins.
     */
    fun animate(state: Int, animated: Boolean) {
        if (!isSwipeEnabled) return
        this.currentState = state
        if (childCount < 2) return

        val staticView = getChildAt(0)
        val swipeableView = getChildAt(1)

        anim?.cancel()
        anim = null

        if (currentState == CLOSED) {
            if (animated) {
                val currentTransitionX = swipeableView.translationX
                // Animates only when the front lies outside the padding band; otherwise nothing
                // runs and the listener is not called. Closing always returns the front to
                // paddingLeft.
                if (currentTransitionX > paddingLeft || currentTransitionX < -paddingRight) {
                    anim = ObjectAnimator.ofFloat(swipeableView, "translationX", paddingLeft.toFloat())
                    anim?.addListener(object : AnimatorListenerAdapter() {
                        // The listener is called once the animation ends, with the state current
                        // at that moment.
                        override fun onAnimationEnd(animation: Animator) {
                            staticView.visibility = View.INVISIBLE
                            if (listener != null) listener!!.onStateChanged(currentState)
                        }
                    })
                    anim?.start()
                }
            } else {
                swipeableView.translationX = paddingLeft.toFloat()
                staticView.visibility = View.INVISIBLE
                if (listener != null) listener!!.onStateChanged(currentState)
            }
        } else {
            // The back view is made visible before the slide so it shows while the front moves
            // away.
            staticView.visibility = View.VISIBLE
            if (animated) {
                val currentTransitionX = swipeableView.translationX

                // From a non-negative translation the row opens to width minus paddingRight; from
                // beyond -paddingRight it opens to the mirrored position on the left.
                if (currentTransitionX >= 0 && currentTransitionX < width - paddingRight) {
                    anim = ObjectAnimator.ofFloat(swipeableView, "translationX", (width - paddingRight).toFloat())
                } else if (currentTransitionX < -paddingRight) {
                    anim = ObjectAnimator.ofFloat(swipeableView, "translationX", (paddingRight - width).toFloat())
                }

                anim?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (listener != null) listener!!.onStateChanged(currentState)
                    }
                })
                anim?.start()
            } else {
                // A non-animated open always uses the right-hand position and notifies the
                // listener immediately.
                swipeableView.translationX = (width - paddingRight).toFloat()
                if (listener != null) listener!!.onStateChanged(currentState)
            }
        }
    }

    private fun disposeData() {
        // A null or already disposed subscription is skipped, so repeated detaches do nothing
        // more.
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
    }

    companion object {

        const val CLOSED = 0
        const val OPEN = 1

        /**
         * One subject serves every instance in the process; toSerialized lets onNext be called
         * from more than one thread.
         */
        private val closeViewSubject = PublishSubject.create<Int>().toSerialized()
    }
}
