/*
 * A chat row view for an incoming offer message. It inflates a fixed layout into itself and
 * exposes the child views, calendar and a Glide bitmap loader through the renderer interfaces. On
 * each render it hands parts of an OfferViewModel to those renderers. Click and long-click
 * listeners are kept as nullable fields and report the position saved by the last render.
 */
package com.solvarel.chat.details.adapter.layouts.offers

import android.content.Context
import android.net.Uri
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.BitmapRequestBuilder
import com.bumptech.glide.Glide
import com.solrevik.button.emoji.EmojiconTextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.DateRenderer
import com.solvarel.chat.details.adapter.renderers.NameRenderer
import com.solvarel.chat.details.adapter.renderers.OfferRenderer
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.utils.palette.PaletteBitmap
import com.solvarel.common.android.utils.palette.PaletteBitmapTranscoder
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class IncomingOfferLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : LinearLayoutCompat(context, attrs, defStyleAttr),
        BackgroundRenderer,
        DateRenderer,
        NameRenderer,
        OfferRenderer,
        ItemRenderer<OfferViewModel> {

    override val messageWrapper: View by bindView(R.id.message_item)
    override val nameView: EmojiconTextView by bindView(R.id.name)
    override val dividerView: View by bindView(R.id.divider)
    override val titleView: TextView by bindView(R.id.title)
    override val descriptionView: TextView by bindView(R.id.desc)
    override val validView: TextView by bindView(R.id.valid)
    override val iconView: ImageView by bindView(R.id.icon)
    override val imageView: ImageView by bindView(R.id.image)
    /**
     * Built once per view instance: loads an image from a Uri as a bitmap and transcodes it to
     * PaletteBitmap, so the offer renderer can reuse the same request builder for every bind.
     */
    override val imageLoader: BitmapRequestBuilder<Uri, PaletteBitmap> =
            Glide.with(context).run {
                fromUri().asBitmap().transcode(PaletteBitmapTranscoder(context), PaletteBitmap::class.java)
            }
    override val dateView: TimeTextView by bindView(R.id.date)
    override val calendar: Calendar = ViewHelper.getCalendarForUi()
    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null
    /**
     * Stays -1 until the first render, so a click before any data is bound reports -1 to the
     * listeners.
     */
    private var itemPosition = -1

    init {
        // Views are bound lazily, so the layout has to be inflated before any of them is touched
        View.inflate(context, R.layout.conversation_message_item_story_incoming, this)
        // The row fills the parent's width and wraps its content's height, laid out vertically.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setPaddingStartResCompat(R.dimen.activity_horizontal_half_margin)
        setPaddingEndResCompat(R.dimen.conversation_message_horizontal_padding)

        dateView.setType(4)
        // Long presses on both the row and the message wrapper report the same position. Returning
        // true consumes the event so no click follows.
        setOnLongClickListener { onItemLongClickListener?.onSelected(itemPosition); true }
        // Plain clicks are handled only on the wrapper. The listener field is read at event time,
        // so replacing it later takes effect without rebinding.
        messageWrapper.setOnClickListener { onItemClickListener?.onItemClick(itemPosition) }
        messageWrapper.setOnLongClickListener { onItemLongClickListener?.onSelected(itemPosition); true }
    }

    /**
     * Passing null detaches the listener, and events are then ignored.
     */
    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    /**
     * The position is stored before the renderers run, so clicks during or after this bind report
     * the new item. Inside run, this is data, so renderOffer receives the whole model.
     */
    override fun render(data: OfferViewModel) {
        itemPosition = data.itemPosition
        data.run {
            renderName(nameViewModel)
            renderBackground(messageBackground)
            renderOffer(this)
            renderDate(dateViewModel)
        }
    }
}
