/*
 * Renders the typing-indicator row in a conversation. The constructor inflates the item layout
 * into this view and sets its size, orientation and start padding. render then draws the message
 * background through BackgroundRenderer and shows or hides the sender name according to which
 * TypingViewModel subtype it gets.
 */
package com.solvarel.chat.details.adapter.typing

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

class TypingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), BackgroundRenderer, ItemRenderer<TypingViewModel> {

    override val messageWrapper: View = this

    private val nameView: TextView by bindView(R.id.name)

    init {
        // The layout is inflated with this view as its parent, so nameView finds R.id.name among
        // its children; this has to happen before render reads nameView.
        inflate(getContext(), R.layout.conversation_message_item_typing, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The minimum width also uses the min-height dimension, so the row is never smaller than a
        // square of that size.
        minimumWidth = resources.getDimensionPixelSize(R.dimen.message_item_min_height)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.message_item_min_height)
        orientation = LinearLayoutCompat.VERTICAL
        setPaddingStartResCompat(R.dimen.activity_horizontal_half_margin)
    }

    /**
     * Each branch sets the name's visibility itself, so a name shown for a group-chat model
     * doesn't stay visible when this view later renders an unknown-contact model.
     */
    override fun render(data: TypingViewModel) {
        renderBackground(data.messageBackground)

        // Only group chats show who is typing
        when(data) {
            is GroupChatTypingViewModel -> {
                nameView.text = data.name
                nameView.setTextColor(data.nameColor)
                nameView.visibility = VISIBLE
            }

            is UnknownContactTypingViewModel -> {
                nameView.visibility = GONE
            }
        }
    }
}
