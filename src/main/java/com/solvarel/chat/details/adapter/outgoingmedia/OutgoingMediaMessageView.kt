/*
 * Shows one outgoing media message as a list row. It inflates its own layout into itself and
 * exposes the child views through overridden properties, so the background, media, caption and
 * footer renderer interfaces can draw into them. render stores the row's position and then hands
 * each part of the view model to the matching renderer method. Taps and long presses on the whole
 * row report that stored position to listeners supplied through the two setters.
 */
package com.solvarel.chat.details.adapter.outgoingmedia

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView
import com.solrevik.button.stories.conversation.widgets.MediaProgress
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.layouts.outgoingmedia.OutgoingMediaMessageViewModel
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.MediaCaptionRenderer
import com.solvarel.chat.details.adapter.renderers.MediaContentRenderer
import com.solvarel.chat.details.adapter.renderers.MessageFooterRenderer
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class OutgoingMediaMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
    BackgroundRenderer, MediaCaptionRenderer, MediaContentRenderer, MessageFooterRenderer, ItemRenderer<OutgoingMediaMessageViewModel> {

    override var retryImageLoading: Runnable? = null

    private var isInErrorState: Boolean = false

    private var onItemLongClickListener: ItemLongClickListener? = null

    private var onItemClickListener: ItemClickListener? = null

    /**
     * Each child is reached through a delegate bound to an id in the layout inflated in init, so
     * every one of these ids must exist in that layout.
     */
    private val messageWrapperDelegate = ViewDelegates.bindView<View>(this, R.id.message_item)
    private val mediaContentDelegate = ViewDelegates.bindView<AspectRatioImageView>(this, R.id.content)
    private val progressDelegate = ViewDelegates.bindView<MediaProgress>(this, R.id.progress)
    private val captionDelegate = ViewDelegates.bindView<TextView>(this, R.id.caption)
    private val dateDelegate = ViewDelegates.bindView<TimeTextView>(this, R.id.date)
    /**
     * Built once per view and exposed through the override for the renderer interfaces to use.
     */
    override val calendar: Calendar = ViewHelper.getCalendarForUi()
    private val deliveryStatusDelegate = ViewDelegates.bindView<ImageView>(this, R.id.deliver_status)

    override val mediaContentView: AspectRatioImageView by mediaContentDelegate
    override val progressView: MediaProgress by progressDelegate
    override val captionView: TextView by captionDelegate
    override val dateView: TimeTextView by dateDelegate
    override val deliveryStatusView: ImageView by deliveryStatusDelegate

    override val messageWrapper: View by messageWrapperDelegate

    /**
     * Holds AdapterView.INVALID_POSITION until the first render, so a tap before then reports that
     * value to the listener.
     */
    private var itemPosition = AdapterView.INVALID_POSITION


    init {
        // Passing this as the root attaches the layout's children here, and it must run before any
        // child property is read, such as dateView below.
        inflate(context, R.layout.conversation_message_item_media_outgoing, this)

        // Full width combined with END gravity pushes the message content to the end side of the
        // row.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.END

        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)

        dateView.setType(4)

        // Returning true consumes the long press, so the click listener below does not also fire
        // for it.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }

        // The listener field is read when the tap happens, so a listener set after init still
        // receives clicks.
        setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
    }

    /**
     * Position is stored first so that clicks on the redrawn row report the new item; the footer
     * also receives the delivery status alongside the date.
     */
    override fun render(data: OutgoingMediaMessageViewModel) {
        itemPosition = data.position
        isInErrorState = data.deliveryStatus == DeliveryStatus.SEND_ERROR
        renderBackground(data.messageBackground)
        renderMediaContent(data.mediaContentViewModel)
        renderCaption(data.mediaCaptionViewModel)
        renderMessageFooter(data.dateViewModel, data.deliveryStatus)
    }

    /**
     * Passing null removes the listener, and later long presses are then only consumed.
     */
    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

}
