package com.solvarel.chat.details.adapter.renderers

import android.view.View
import android.widget.TextView
import com.solvarel.chat.details.adapter.NameViewModel

interface NameRenderer {

    val nameView: TextView

    /** The line under the name; null in layouts that have none. Shown and hidden with the name. */
    val dividerView: View?

    /**
     * Both branches set the visibility, so a reused layout never keeps the previous item's name.
     */
    fun renderName(nameViewModel: NameViewModel) {
        when (nameViewModel) {
            is NameViewModel.Shown -> {
                nameView.text = nameViewModel.name
                nameView.setTextColor(nameViewModel.color)
                nameView.visibility = View.VISIBLE
                dividerView?.visibility = View.VISIBLE
            }
            is NameViewModel.Hidden -> {
                nameView.visibility = View.GONE
                dividerView?.visibility = View.GONE
            }
        }
    }
}
