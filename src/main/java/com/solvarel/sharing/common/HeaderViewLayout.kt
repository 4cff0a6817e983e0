package com.solvarel.sharing.common

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.selfInflate
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * A section header in the sharing pick list; the item it renders is the string resource id of its
 * title.
 */
class HeaderViewLayout(context: Context) : FrameLayout(context), ItemRenderer<Int> {

    private val headerText by bindView<TextView>(R.id.header_text)

    init {
        selfInflate(R.layout.header_item)
        layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun render(data: Int) {
        headerText.setText(data)
    }
}
