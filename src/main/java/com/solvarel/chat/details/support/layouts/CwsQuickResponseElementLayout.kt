/*
 * Horizontal row view of quick-response buttons. It returns itself as buttonContainer, and each
 * render hands the row's data and the listener set at that moment to the renderer's renderButtons.
 */
package com.solvarel.chat.details.support.layouts

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.ViewGroup
import com.solvarel.chat.details.support.listeners.QuickResponseButtonClickListener
import com.solvarel.chat.details.support.models.QuickResponseElementViewModel
import com.solvarel.chat.details.support.renderers.CwsQuickResponseElementRenderer
import com.solvarel.list.ItemRenderer

/**
 * The quick-response buttons of a support message, laid out in one horizontal row.
 */
class CwsQuickResponseElementLayout @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr), CwsQuickResponseElementRenderer, ItemRenderer<QuickResponseElementViewModel> {

    override val buttonContainer: ViewGroup
        get() = this

    // Read only when render runs, so a listener set after rendering reaches only rows rendered
    // later.
    var clickListener: QuickResponseButtonClickListener? = null

    init {
        orientation = HORIZONTAL
        // Full width and content height; params a parent passes when adding this view replace
        // these.
        layoutParams = MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.WRAP_CONTENT)
    }

    override fun render(data: QuickResponseElementViewModel) {
        renderButtons(data, clickListener)
    }
}
