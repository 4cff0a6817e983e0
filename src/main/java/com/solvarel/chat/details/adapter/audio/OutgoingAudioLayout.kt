/*
 * Displays one outgoing audio message in a chat list. The view inflates its own layout, and render
 * copies a view model's position, delivery state, background, media and footer into it. Taps on
 * the whole row reach the click listener only while the message is in a send error state, whereas
 * taps on the progress view always do. Long presses always go to the long-click listener.
 * toggleAudio hands the stored media item and this view to the shared audio player.
 */
package com.solvarel.chat.details.adapter.audio

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solrevik.button.db.model.MediaContentItem
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.audio.AudioPlayerManager
import com.solrevik.button.stories.conversation.widgets.MessageItemAudioProgressView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.renderers.AudioRenderer
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.MessageFooterRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class OutgoingAudioLayout constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr), AudioPlayer, AudioRenderer, BackgroundRenderer, MessageFooterRenderer, ItemRenderer<OutgoingAudioViewModel> {

    override val messageWrapper: View by bindView(R.id.message_item)
    override val progressView: MessageItemAudioProgressView by bindView(R.id.audio_progress)
    override val loadStatusView: TextView by bindView(R.id.load_status)
    override val dateView: TimeTextView by bindView(R.id.date)
    override val calendar: Calendar = ViewHelper.getCalendarForUi()
    override val deliveryStatusView: ImageView by bindView(R.id.deliver_status)

    /**
     * Holds the item from the last render; stays null until render runs, or when the model carries
     * none.
     */
    private var mediaContentItem: MediaContentItem? = null

    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null

    /**
     * Position reported to the listeners; it stays -1 until the first render, so clicks before
     * that pass -1.
     */
    private var itemPosition = -1
    private var isInErrorState: Boolean = false

    init {
        View.inflate(context, R.layout.conversation_message_item_audio_outgoing, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        gravity = Gravity.END
        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)
        dateView.setType(4)

        // Returning true marks the long press as handled even when no listener is set.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }

        // Row taps are ignored unless the last render saw SEND_ERROR; any other status does
        // nothing here.
        setOnClickListener {
            if (isInErrorState == true) {
                onItemClickListener?.onItemClick(itemPosition)
            }
        }

        // Taps on the progress view skip the error check and always go to the click listener.
        progressView.setOnClickListener { onItemClickListener?.onItemClick(itemPosition) }
    }

    constructor(context: Context): this(context, null, 0)

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    override fun render(data: OutgoingAudioViewModel) {
        itemPosition = data.itemPosition
        // Recomputed on every render, so a reused view drops the error state once the status
        // changes.
        isInErrorState = data.deliveryStatus == DeliveryStatus.SEND_ERROR
        renderBackground(data.messageBackground)
        bindMedia(data.mediaId, data.duration)
        renderMessageFooter(data.dateViewModel, data.deliveryStatus)
        // Replaced on every render, including with null, so toggleAudio never plays media from a
        // previously bound item.
        mediaContentItem = data.mediaContentItem
    }

    /**
     * Does nothing when the last render supplied no media item.
     */
    override fun toggleAudio() {
        mediaContentItem?.let { AudioPlayerManager.getInstance().play(it, this) }
    }
}
