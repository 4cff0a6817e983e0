/*
 * Renders one chat message row from an UnsupportedMessageViewModel: an optional icon and text
 * inside a bubble, plus a date. The init block inflates the layout and wires the row's click and
 * long-click handlers. Those handlers report the itemPosition stored by the most recent render()
 * call, so a row reports its current position only after it has been rendered. Bubble and date
 * drawing come from BackgroundRenderer and DateRenderer, which work through messageWrapper,
 * dateView and calendar declared here.
 */
package com.solvarel.chat.details.adapter.layouts.unsupported

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.DateRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

/**
 * Row for a call message (a call or a missed call), incoming or outgoing: the call icon and the
 * message text in a bubble, with its date.
 */
class UnsupportedMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    BackgroundRenderer,
    DateRenderer,
    ItemRenderer<UnsupportedMessageViewModel> {

    override val messageWrapper: View by bindView(R.id.message_item)
    override val dateView: TimeTextView by bindView(R.id.date)
    /**
     * Each row holds its own Calendar from ViewHelper, as DateRenderer requires.
     */
    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    private val iconView: ImageView by bindView(R.id.icon)
    private val textView: TextView by bindView(R.id.text)

    /**
     * Set through the setters below. While a listener is null its gesture does nothing, though a
     * long press is still consumed.
     */
    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null
    /**
     * Stays -1 until the first render(), so a tap before then reports -1.
     */
    private var itemPosition: Int = -1

    init {
        // The bound views exist only after this inflate.
        View.inflate(context, R.layout.conversation_message_item_unsupported, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        dateView.setType(4)

        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            // Returning true consumes the long press, so no click fires after it.
            true
        }
        setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
    }

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    override fun render(data: UnsupportedMessageViewModel) {
        itemPosition = data.position
        // The same layout serves both sides: own messages sit at the end edge.
        if (data.commonParams.message.isMyMessage) {
            gravity = Gravity.END
            // Own messages get the wider padding at the start edge and half the margin at the end;
            // incoming messages mirror this.
            setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
            setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)
        } else {
            gravity = Gravity.START
            setPaddingStartResCompat(R.dimen.activity_horizontal_half_margin)
            setPaddingEndResCompat(R.dimen.conversation_message_horizontal_padding)
        }
        renderBackground(data.messageBackground)
        // An iconResId of -1 means no icon. Both branches set visibility, so a reused row never
        // keeps a previous icon.
        if (data.iconResId == -1) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageResource(data.iconResId)
            iconView.visibility = View.VISIBLE
        }
        // A null text shows as empty, so a reused row also drops the previous message's text.
        textView.text = data.messageText.orEmpty()
        renderDate(data.dateViewModel)
    }
}
