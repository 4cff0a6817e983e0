/*
 * Shows one outgoing GIF chat message as a vertical, end-aligned row of views inflated from its
 * layout resource. Construction inflates the layout, sizes and pads the row, and sets up video
 * playback through the base GifMessageLayout. Each render call then takes an OutgoingGifViewModel,
 * records its list position and error state, draws the GIF content, and finally draws the date and
 * delivery-status footer.
 */
package com.solvarel.chat.details.adapter.gif

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrevik.button.emoji.EmojiconTextView
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.widgets.AspectRatioImageView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.DeliveryStatus
import com.solvarel.chat.details.adapter.renderers.MessageFooterRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class OutgoingGifLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : GifMessageLayout(context, attrs, defStyleAttr),
        MessageFooterRenderer,
        ItemRenderer<OutgoingGifViewModel> {

    /**
     * The overrides give the base class and MessageFooterRenderer the concrete views found by id
     * in the inflated layout.
     */
    override val messageWrapper: View by bindView(R.id.message_item)
    override val gifView: AspectRatioImageView by bindView(R.id.content)
    override val textView : EmojiconTextView by bindView(R.id.text)
    override val dateView: TimeTextView by bindView(R.id.date)
    override val deliveryStatusView: ImageView by bindView(R.id.deliver_status)
    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    private var isInErrorState = false

    init {
        // Inflation must come first, because the bound views below are looked up by id inside this
        // inflated content.
        View.inflate(context, R.layout.conversation_message_item_gif_outgoing, this)
        // Fills the parent's width and wraps its height.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.END

        dateView.setType(4)

        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)

        setupVideoPlayback()
    }

    /**
     * The position is set before renderLayout, so drawing the content sees this item's position
     * and not a recycled one.
     */
    override fun render(data: OutgoingGifViewModel) {
        itemPosition = data.position
        isInErrorState = data.deliveryStatus == DeliveryStatus.SEND_ERROR
        renderLayout(data)
        renderMessageFooter(data.dateViewModel, data.deliveryStatus)
    }
}
