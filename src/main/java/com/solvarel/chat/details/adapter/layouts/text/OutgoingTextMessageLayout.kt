/*
 * Inflates the outgoing text message item into a vertical container aligned to the end, then binds
 * an OutgoingTextMessageViewModel to it. render stores the item position and passes background,
 * message and footer data to renderBackground, renderMessage and renderMessageFooter, which work
 * on the child views exposed through the overridden properties. Click and long-click on the whole
 * row report the last rendered position to listeners set from outside, so a click reports a real
 * position only after render has run.
 */
package com.solvarel.chat.details.adapter.layouts.text

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solrevik.button.emoji.EmojiconTextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.MessageFooterRenderer
import com.solvarel.chat.details.adapter.renderers.MessageRenderer
import com.solvarel.common.android.utils.id
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

/**
 * Serves as background, message, footer and item renderer at once, so the item list can hand the
 * whole view model to a single view.
 */
internal class OutgoingTextMessageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr), BackgroundRenderer, MessageFooterRenderer, MessageRenderer, ItemRenderer<OutgoingTextMessageViewModel> {
    /**
     * The delegates are kept as fields so the override properties below can forward to them.
     */
    private val messageWrapperDelegate = id<View>(R.id.message_item)
    private val textViewDelegate = id<EmojiconTextView>(R.id.text)
    private val dateViewDelegate = id<TimeTextView>(R.id.date)
    /**
     * Overrides the calendar that one of the renderer interfaces declares, and is created once for
     * each layout instance.
     */
    override val calendar: Calendar = ViewHelper.getCalendarForUi()
    private val deliveryStatusViewDelegate = id<ImageView>(R.id.deliver_status)
    private var isInErrorState = false
    /**
     * Stays -1 until the first render, so a click before then reports position -1.
     */
    private var itemPosition = -1
    private var onItemClickListener: ItemClickListener? = null
    private var onItemLongClickListener: ItemLongClickListener? = null

    /**
     * Each read of these properties goes through its delegate's getValue, looking views up in the
     * content inflated in init.
     */
    override val messageWrapper by messageWrapperDelegate
    override val textView by textViewDelegate
    override val dateView by dateViewDelegate
    override val deliveryStatusView by deliveryStatusViewDelegate

    init {
        // Inflating into this layout must come first, because the id delegates and the dateView
        // call below need these child views.
        View.inflate(context, R.layout.conversation_message_item_text_outgoing, this)

        // Full width with wrap height, together with end gravity, pushes the message to the end
        // side of the row.
        this.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setOrientation(LinearLayoutCompat.VERTICAL)
        setGravity(Gravity.END)
        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)

        dateView.setType(4)

        // Returns true even with no listener set, so a long press is consumed and no click follows
        // it.
        setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View): Boolean {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener!!.onSelected(itemPosition)
                }
                return true
            }
        })

        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (onItemClickListener != null) {
                    onItemClickListener!!.onItemClick(itemPosition)
                }

            }
        })
    }

    /**
     * Passing null detaches the listener, and later presses then do nothing.
     */
    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * Position is stored before any drawing, so clicks that arrive afterwards refer to this item.
     */
    override fun render(data: OutgoingTextMessageViewModel) {
        itemPosition = data.position
        isInErrorState = data.deliveryStatus == DeliveryStatus.SEND_ERROR

        renderBackground(data.messageBackground)
        renderMessage(data.messageViewModel)
        renderMessageFooter(data.dateViewModel, data.deliveryStatus)
    }
}
