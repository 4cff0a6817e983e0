/*
 * Positions a play button over the story app bar inside a CoordinatorLayout and fades it as the
 * scrolling content's top edge reaches it. Both the layout callback and the dependency-change
 * callback first look up the app bar and scroll view once, then call movePlayButton. That method
 * moves the child vertically with a parallax lag and derives alpha and visibility from the scroll
 * view's top.
 */
package com.solvarel.content.content.story

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.view.View
import com.solvarel.common.android.view.getDimension
import com.solvarel.common.android.view.visible
import com.solvarel.veon.russia.R

class StoryPlayButtonBehaviour: CoordinatorLayout.Behavior<View> {
    /**
     * Also serves as the init flag: it stays 0 until initIfNeeded has looked up the views and read
     * the fade distance.
     */
    private var changeAlphaAreaHeight = 0f
    /**
     * The button moves this fraction of the app bar's upward scroll. With a bar 300 px tall and a
     * button 60 px tall, the button's top is 120 when the bar is fully shown and 100 after the bar
     * scrolls up by 100.
     */
    private val parallaxMultiplier = 0.2f

    private lateinit var dependency: View
    private lateinit var appBarLayout: AppBarLayout

    constructor(): super()
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.id == R.id.content_story_scroll
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: View, layoutDirection: Int): Boolean {
        initIfNeeded(parent)
        // Default layout runs first, and movePlayButton then replaces the vertical position it
        // chose.
        parent.onLayoutChild(child, layoutDirection)
        movePlayButton(child, dependency, appBarLayout)
        return true
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        initIfNeeded(parent)
        return movePlayButton(child, dependency, appBarLayout)
    }

    /**
     * Keeps the button centred in the app bar with a parallax offset and fades it out
     * while the scrolling content moves over it. Returns true if position or alpha changed.
     */
    private fun movePlayButton(child: View, dependency: View, appBar: View): Boolean {
        val currentTop = child.top
        val topDelta = (
            (appBar.measuredHeight / 2).toFloat()
            - (appBar.measuredHeight - appBar.bottom) * parallaxMultiplier
            - (child.measuredHeight / 2).toFloat()
        ).toInt() - currentTop

        // Shifting top and bottom by the same delta keeps the measured height.
        child.top += topDelta
        child.bottom += topDelta

        val buttonDisappearionStart: Int = child.top + child.measuredHeight
        val buttonDisappearionEnd: Float = buttonDisappearionStart + changeAlphaAreaHeight
        val dependencyAboveButton: Int = dependency.top
        val current = child.alpha

        // With the button top at 120, height 60 and a 20 px fade area, the fade starts at 180 and
        // ends at 200. A scroll top of 190 gives (200-190)/20 = 0.5, so alpha is 0.5.
        val alpha: Float = when {
            dependencyAboveButton < buttonDisappearionStart -> 0.0f
            dependencyAboveButton > buttonDisappearionEnd -> 1.0f
            else -> {
                val degreeAlpha = (buttonDisappearionEnd - dependencyAboveButton) / changeAlphaAreaHeight
                1.0f - degreeAlpha
            }
        }

        child.alpha = alpha
        child.visible = alpha != 0f

        // Returning true tells the CoordinatorLayout that the child's position or alpha changed.
        return current != alpha || topDelta != 0
    }

    private fun initIfNeeded(layout: CoordinatorLayout){
        if (changeAlphaAreaHeight == 0f) {
            // The !! throws if the layout lacks either id.
            appBarLayout = layout.findViewById<AppBarLayout>(R.id.content_story_app_bar)!!
            dependency = layout.findViewById<View>(R.id.content_story_scroll)!!
            changeAlphaAreaHeight = layout.context.getDimension(R.dimen.height_20dp)
        }
    }
}
