/*
 * Displays one outgoing offer message as a chat list row. It inflates its own layout, then hands
 * the views and the image loader it exposes to the background, offer and footer renderer
 * interfaces, which fill them in. The row holds one piece of state, the position of the item last
 * rendered. Click and long-click handlers read that position when the event fires and pass it to
 * listeners set from outside, so a row clicked before its first render reports NO_POSITION.
 */
package com.solvarel.chat.details.adapter.layouts.offers

import android.content.Context
import android.net.Uri
import android.support.v7.widget.LinearLayoutCompat
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.BitmapRequestBuilder
import com.bumptech.glide.Glide
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.MessageFooterRenderer
import com.solvarel.chat.details.adapter.renderers.OfferRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.utils.palette.PaletteBitmap
import com.solvarel.common.android.utils.palette.PaletteBitmapTranscoder
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class OutgoingOfferLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr), ItemRenderer<OfferViewModel>, OfferRenderer, BackgroundRenderer, MessageFooterRenderer {

    override val messageWrapper by bindView<View>(R.id.message_item)

    override val titleView by bindView<TextView>(R.id.title)
    override val descriptionView by bindView<TextView>(R.id.desc)
    override val validView by bindView<TextView>(R.id.valid)

    override val iconView by bindView<ImageView>(R.id.icon)
    override val imageView by bindView<ImageView>(R.id.image)

    /**
     * Glide builder that loads a Uri as a bitmap and transcodes it to PaletteBitmap; it is built
     * once, when the view is created, and reused on every render.
     */
    override val imageLoader: BitmapRequestBuilder<Uri, PaletteBitmap> =
            Glide.with(context)
                    .fromUri()
                    .asBitmap()
                    .transcode(PaletteBitmapTranscoder(context), PaletteBitmap::class.java)

    override val dateView: TimeTextView by bindView(R.id.date)
    override val calendar: Calendar = ViewHelper.getCalendarForUi()
    override val deliveryStatusView: ImageView by bindView(R.id.deliver_status)

    /**
     * Stays at NO_POSITION until render runs, so clicks on a row that has not been rendered yet
     * report NO_POSITION.
     */
    private var itemPosition: Int = RecyclerView.NO_POSITION

    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null

    init {
        // Inflation has to come first, because the listener setup below reads messageWrapper and
        // dateView from the inflated children.
        View.inflate(context, R.layout.conversation_message_item_story_outgoing, this)
        layoutParams = ViewGroup.MarginLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        orientation = LinearLayoutCompat.VERTICAL
        gravity = Gravity.END
        setPaddingStartResCompat(R.dimen.conversation_message_horizontal_padding)
        setPaddingEndResCompat(R.dimen.activity_horizontal_half_margin)

        dateView.setType(4)
        // The row and the message wrapper both report the same position on long-click, and
        // returning true consumes the event.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
        messageWrapper.setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
        messageWrapper.setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
    }

    /**
     * Null detaches the listener; it is looked up when the event fires, so it can be swapped at
     * any time.
     */
    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    override fun render(data: OfferViewModel) {
        // Stored before rendering so that later clicks refer to the item now shown.
        itemPosition = data.itemPosition

        renderBackground(data.messageBackground)
        renderOffer(data)
        renderMessageFooter(data.dateViewModel, data.deliveryStatus)
    }

}
