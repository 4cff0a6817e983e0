/*
 * Builds the row view for an incoming sticker message and fills it from an
 * IncomingStickerViewModel through the renderer interfaces it implements. The init block inflates
 * the layout, sets padding and orientation, and installs click handlers once. Each render call
 * stores the item's position, shows or hides the name wrapper, then hands name, date and sticker
 * to the renderer methods. Listeners are set separately and receive whatever position the last
 * render stored.
 */
package com.solvarel.chat.details.adapter.layouts.stickers

import android.content.Context
import android.support.v7.widget.LinearLayoutCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solrevik.button.stories.common.widget.ItemClickListener
import com.solrevik.button.stories.common.widget.ItemLongClickListener
import com.solrevik.button.stories.common.widget.TimeTextView
import com.solrevik.button.stories.conversation.widgets.AspectRatioGifImageView
import com.solrevik.button.utils.ViewHelper
import com.solvarel.chat.details.adapter.NameViewModel
import com.solvarel.chat.details.adapter.renderers.BackgroundRenderer
import com.solvarel.chat.details.adapter.renderers.DateRenderer
import com.solvarel.chat.details.adapter.renderers.NameRenderer
import com.solvarel.chat.details.adapter.renderers.StickerRenderer
import com.solvarel.common.android.utils.ViewDelegates
import com.solvarel.common.android.view.gone
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class IncomingStickerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), BackgroundRenderer, DateRenderer, NameRenderer,
    StickerRenderer, ItemRenderer<IncomingStickerViewModel> {

    private var onItemLongClickListener: ItemLongClickListener? = null

    private var onItemClickListener: ItemClickListener? = null

    /**
     * Holds the name area; render shows it only for a Shown name and otherwise hides it.
     */
    override val messageWrapper by ViewDelegates.bindView<View>(this, R.id.conversatin_message_item_sticker_incoming_name)

    override val stickerView by ViewDelegates.bindView<AspectRatioGifImageView>(this, R.id.content)

    override val nameView by ViewDelegates.bindView<TextView>(this, R.id.name)

    override val dateView: TimeTextView by ViewDelegates.bindView(this, R.id.date)

    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    /**
     * This row has no divider, so the property is null.
     */
    override val dividerView: View? = null

    /**
     * Stays -1 until the first render, so a click before any render reports position -1 to the
     * listeners.
     */
    private var itemPosition = -1

    init {
        // Inflating first puts the child views in place before dateView is used a few lines below.
        inflate(context, R.layout.conversation_message_item_sticker_incoming, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setPaddingStartResCompat(R.dimen.activity_horizontal_half_margin)
        setPaddingEndResCompat(R.dimen.conversation_message_horizontal_padding)

        dateView.setType(4)
        // Returning true marks the long press as consumed, so the plain click handler does not
        // also fire for the same touch.
        setOnLongClickListener({
            onItemLongClickListener?.onSelected(itemPosition)
            true
        })

        // The listener is read at click time, so replacing it later through the setter takes
        // effect without rebinding.
        setOnClickListener { onItemClickListener?.onItemClick(itemPosition) }
    }

    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }

    override fun render(data: IncomingStickerViewModel) {
        itemPosition = data.position
        // Only the Shown state makes the wrapper visible and applies the message background; any
        // other state hides the wrapper and skips the background.
        if (data.nameViewModel is NameViewModel.Shown) {
            messageWrapper.makeVisible()
            renderBackground(data.messageBackground)
        } else {
            messageWrapper.visibility = View.GONE
            messageWrapper.gone()
        }
        // Name, date and sticker are rendered in both branches, even when the name wrapper is
        // hidden.
        renderName(data.nameViewModel)
        renderDate(data.dateViewModel)
        renderSticker(data.stickerId)
    }
}
