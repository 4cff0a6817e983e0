/*
 * Text row that shows the welcome message. It spans the full width so that horizontal centring
 * works across the list, and it has equal padding on all sides.
 */
package com.solvarel.chat.details.support.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.solvarel.chat.details.support.models.CwsWelcomeMessageViewModel
import com.solvarel.list.ItemRenderer

/**
 * The welcome row of a support chat: its text, centred across the list.
 */
class CwsWelcomeMessageLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), ItemRenderer<CwsWelcomeMessageViewModel> {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_HORIZONTAL
        // 16 dp in pixels, truncated: at density 2.0 that is 32 px, and at 1.5 it is 24.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    override fun render(data: CwsWelcomeMessageViewModel) {
        text = data.welcome
    }
}
