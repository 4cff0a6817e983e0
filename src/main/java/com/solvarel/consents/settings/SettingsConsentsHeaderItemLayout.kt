/*
 * A divider row for the consents list: a full-width light grey line inside padding, with nothing
 * to bind from its view model.
 */
package com.solvarel.consents.settings

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.solvarel.list.ItemRenderer

/**
 * The divider between the optional consents and the registration consent.
 */
class SettingsConsentsHeaderItemLayout(context: Context) : FrameLayout(context), ItemRenderer<SettingsConsentsHeaderViewModel> {

    init {
        // 16dp in pixels; at density 2 that is 32px on the left and right and 16px above and
        // below.
        val margin = (16 * resources.displayMetrics.density).toInt()
        layoutParams = android.support.v7.widget.RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setPadding(margin, margin / 2, margin, margin / 2)
        // The line is at least 1px tall, because a density of 0.75 truncates to 0.
        addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, resources.displayMetrics.density.toInt())))
    }

    override fun render(data: SettingsConsentsHeaderViewModel) = Unit
}
