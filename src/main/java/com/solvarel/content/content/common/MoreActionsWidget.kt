/*
 * Shows a more-actions button and a share button and forwards their taps to one replaceable
 * listener. Callers set the visibility of each button separately.
 */
package com.solvarel.content.content.common

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setVisible
import com.solvarel.veon.russia.R

class MoreActionsWidget @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val moreActionsButton by bindView<ImageView>(R.id.layout_story_details_more_actions_button)
    private val shareButton by bindView<ImageView>(R.id.layout_story_details_share_button)

    /**
     * Null until a listener is set, so earlier taps do nothing. Setting a new listener replaces
     * the previous one.
     */
    private var onClickListener: OnMoreActionsClickListener? = null

    init {
        selfInflate(R.layout.story_details_more_actions_layout)
        if (!isInEditMode) {
            moreActionsButton.setOnClickListener { onClickListener?.onMoreActionsClicked(this) }
            shareButton.setOnClickListener { onClickListener?.onShareClicked() }
        }
    }

    fun setMoreActionsButtonVisibility(isVisible: Boolean) = moreActionsButton.setVisible(isVisible)

    fun setShareButtonVisibility(isVisible: Boolean) = shareButton.setVisible(isVisible)

    /**
     * This overload takes an OnMoreActionsClickListener, so the view's standard click listener is
     * left untouched.
     */
    fun setOnClickListener(listener: OnMoreActionsClickListener) {
        onClickListener = listener
    }
}
