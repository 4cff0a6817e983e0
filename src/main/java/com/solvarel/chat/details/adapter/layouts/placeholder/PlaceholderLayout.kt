/*
 * Shows one line of text for a group event row. The init block inflates the placeholder layout
 * into this view and sets its size and centring, and render() copies the model's ready-made title
 * into the one bound text view.
 */
package com.solvarel.chat.details.adapter.layouts.placeholder

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * Centred row for a group event (created, added, left, removed); it takes no clicks.
 */
class PlaceholderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), ItemRenderer<PlaceholderViewModel> {

    /**
     * Found by id among this view's children, which exist only after the inflate in init.
     */
    private val titleView: TextView by bindView(R.id.title)

    init {
        View.inflate(context, R.layout.conversation_message_item_placeholder, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Only the title is used; the model's item position plays no part here.
     */
    override fun render(data: PlaceholderViewModel) {
        titleView.text = data.title
    }
}
