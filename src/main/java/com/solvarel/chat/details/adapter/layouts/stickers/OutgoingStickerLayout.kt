/*
 * Shows one outgoing sticker message as a vertical, end-aligned row that inflates its own child
 * layout. Its sticker, date and delivery-status views and a UI calendar feed the sticker and
 * message-footer renderer interfaces it implements. The renderer calls render with each view
 * model, which stores the item position and draws the sticker and footer. Taps and long presses
 * then report that stored position to whichever item listeners were set.
 */
package com.solvarel.chat.details.adapter.layouts.stickers

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.widgets.AspectRatioGifImageView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.renderers.MessageFooterRenderer
import com.solvarel.chat.details.adapter.renderers.StickerRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class OutgoingStickerLayout @JvmOverloads constructor(context: Context,
                            attrs: AttributeSet? = null,
                            defStyleAttr: Int = 0) :
        LinearLayoutCompat(context, attrs, defStyleAttr),
        MessageFooterRenderer, StickerRenderer,
        ItemRenderer<OutgoingStickerViewModel> {

    override val stickerView: AspectRatioGifImageView by bindView(R.id.content)
    override val dateView: TimeTextView by bindView(R.id.date)
    override val deliveryStatusView: ImageView by bindView(R.id.deliver_status)
    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    private var isInErrorState = false

    /**
     * Set from each rendered view model; until the first render, click and long-click callbacks
     * receive -1.
     */
    private var itemPosition = -1

    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null


    init {
        // Inflates into this layout itself, so the views bound by id above are found among its own
        // children.
        View.inflate(context, R.layout.conversation_message_item_sticker_outgoing, this)
        // Default params so the row spans the full parent width and wraps its content height.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        orientation = VERTICAL
        gravity = Gravity.END

        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)
        dateView.setType(4)

        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            // Returning true consumes the long press, so the plain click listener does not also
            // run for it.
            return@setOnLongClickListener true
        }

        setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
    }

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        this.onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        this.onItemClickListener = listener
    }

    /**
     * Stores the position for the click callbacks, then draws the sticker and the date and
     * delivery-status footer from the same model.
     */
    override fun render(data: OutgoingStickerViewModel) {
        itemPosition = data.itemPosition

        isInErrorState = data.deliveryStatus == DeliveryStatus.SEND_ERROR

        renderSticker(data.stickerId)
        renderMessageFooter(data.dateViewModel, data.deliveryStatus)
    }
}
