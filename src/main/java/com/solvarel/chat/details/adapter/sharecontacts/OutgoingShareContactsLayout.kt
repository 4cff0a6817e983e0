/*
 * Draws an outgoing shared-contact bubble and turns presses into position-based callbacks. The
 * constructor inflates the layout, sets layout params and padding, and wires the press handlers
 * once. Render then records the row position and hands background, contact text and footer drawing
 * to the renderer interfaces, which reach the views through the overridden properties.
 */
package com.solvarel.chat.details.adapter.sharecontacts

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.solrevik.button.emoji.EmojiconTextView
import com.solrevik.button.stories.common.widget.OnItemClickListener
import com.solrevik.button.stories.common.widget.SelectionCallback
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.UiUtils
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.MessageFooterRenderer
import com.solvarel.chat.details.adapter.renderers.ShareContactRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

import java.util.Calendar

class OutgoingShareContactsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr), BackgroundRenderer, MessageFooterRenderer, ShareContactRenderer, ItemRenderer<OutgoingShareContactsViewModel> {

    private var isInErrorState: Boolean = false

    private var onItemLongClickListener: SelectionCallback? = null
    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Stays -1 until the first render, so a press before then reports -1 to the listeners.
     */
    private var itemPosition = -1

    override val calendar = UiUtils.getCalendar()

    override val messageWrapper: View by bindView(R.id.message_item)

    override val textView: EmojiconTextView by bindView(R.id.contact)

    override val avatarView: UserAvatarImageView by bindView(R.id.contact_avatar)

    override val dateView: TimeTextView by bindView(R.id.date)

    override val deliveryStatusView: ImageView by bindView(R.id.deliver_status)

    init {
        // Inflates with this view as the parent, so the child views that the bound properties look
        // up exist after this step.
        inflate(context, R.layout.conversation_share_contacts_outgoing, this)

        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.END

        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.margin_8dp)

        dateView.setType(4)

        // A long press on the padding around the bubble and a long press on the bubble itself both
        // report selection. Returning true consumes the event, so no plain click follows.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }

        // Only the bubble reacts to plain clicks, not the surrounding row.
        messageWrapper.setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
        messageWrapper.setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
    }

    override fun render(data: OutgoingShareContactsViewModel) {
        // The position is stored first so the handlers set in init report the row currently shown,
        // even if this view is rendered again for another item.
        itemPosition = data.itemPosition
        isInErrorState = data.deliveryStatus == DeliveryStatus.SEND_ERROR

        renderBackground(data.messageBackground)
        renderShareContact(data.text, data.sharedContact)

        renderMessageFooter(data.dateViewModel, data.deliveryStatus)
    }

    /**
     * Passing null disables the callback. The handlers in init read this field on each event, so a
     * change applies to the next press.
     */
    fun setOnItemLongClickListener(listener: SelectionCallback?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }
}
