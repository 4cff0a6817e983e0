/*
 * Draws one incoming text message in a chat list as a vertical LinearLayoutCompat. It inflates its
 * child layout into itself and binds those children by id to the views the renderer interfaces
 * require. render() copies the item position and then hands each part of an
 * IncomingTextMessageViewModel to the matching renderer. Click and long-click callbacks are stored
 * in nullable fields and read only when the event fires, so they can be set before or after
 * rendering.
 */
package com.solvarel.chat.details.adapter.layouts.text

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrevik.button.emoji.EmojiconTextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.DateRenderer
import com.solvarel.chat.details.adapter.renderers.MessageRenderer
import com.solvarel.chat.details.adapter.renderers.NameRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.paddingEndResCompat
import com.solvarel.common.android.view.paddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import com.jaldatro.veon.sdk.utils.SpanUtils.UrlSpanClickListener
import java.util.Calendar

class IncomingTextMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    BackgroundRenderer,
    DateRenderer,
    MessageRenderer,
    NameRenderer,
    ItemRenderer<IncomingTextMessageViewModel> {

    /**
     * No divider view is supplied to the renderers; this row always exposes null.
     */
    override val dividerView: View? = null
    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    /**
     * The bound views are looked up among the children inflated in init, so they must not be read
     * before that inflation.
     */
    override val messageWrapper: View by bindView(R.id.message_item)

    override val nameView: TextView by bindView(R.id.name)

    override val textView: EmojiconTextView by bindView(R.id.text)

    override val dateView: TimeTextView by bindView(R.id.date)

    init {
        // Inflation comes first because dateView, used a few lines below, is one of the inflated
        // children.
        View.inflate(context, R.layout.conversation_message_item_incoming, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        paddingStartResCompat = R.dimen.activity_horizontal_half_margin
        paddingEndResCompat = R.dimen.conversation_message_horizontal_padding
        dateView.setType(4)
        // Returning true consumes the long press, so a plain click is not also delivered for the
        // same gesture.
        setOnLongClickListener { view: View ->
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
        setOnClickListener { v: View ->
            onItemClickListener?.onItemClick(itemPosition)
        }
        setOnSpanClickListener(UrlSpanClickListener { widget: View, span: String -> onSpanClickListener?.onClick(widget, span) })
    }


    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null
    private var onSpanClickListener: UrlSpanClickListener? = null
    /**
     * Stays -1 until the first render, so a click before then reports position -1.
     */
    private var itemPosition: Int = -1

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnSpanClickListener(listener: UrlSpanClickListener?) {
        onSpanClickListener = listener
    }


    override fun render(data: IncomingTextMessageViewModel) {
        itemPosition = data.itemPosition
        renderBackground(data.messageBackground);
        renderName(data.nameViewModel);
        // Passes the span listener held at render time, so a listener set after this call takes
        // effect only on the next render.
        renderMessage(data.messageViewModel, onSpanClickListener);
        renderDate(data.dateViewModel);
    }
}
