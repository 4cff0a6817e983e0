/*
 * Draws an incoming shared-contact message row. The init block inflates the layout, sets padding
 * and connects the click handlers once. After that, render pushes each view model into the views
 * through the background, name, shared-contact and date renderer interfaces. The view properties
 * are looked up by id through findView in the inflated layout. itemPosition is the state that
 * render and the handlers share: render stores it, and a click passes it to whichever listener is
 * set, or does nothing while none is set.
 */
package com.solvarel.chat.details.adapter.sharecontacts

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
import com.solvarel.chat.details.adapter.renderers.NameRenderer
import com.solvarel.chat.details.adapter.renderers.ShareContactRenderer
import com.solvarel.common.android.utils.findView
import com.solvarel.common.android.view.setPaddingEndResCompat
import com.solvarel.common.android.view.setPaddingStartResCompat
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R
import java.util.Calendar

class IncomingShareContactsLayout @JvmOverloads constructor (
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr),
        BackgroundRenderer,
        DateRenderer,
        NameRenderer,
        ShareContactRenderer,
        ItemRenderer<IncomingShareContactsViewModel> {

    override val messageWrapper: View by findView(R.id.message_item)

    override val nameView: TextView by findView(R.id.name)

    override val dividerView: View by findView(R.id.divider)

    override val textView: EmojiconTextView by findView(R.id.contact)

    override val avatarView: UserAvatarImageView by findView(R.id.contact_avatar)

    override val dateView: TimeTextView by findView(R.id.date)

    /**
     * This overrides a calendar property that the renderer interfaces require.
     */
    override val calendar: Calendar = ViewHelper.getCalendarForUi()

    /**
     * The value is -1 until the first render, so a click before then reports -1.
     */
    private var itemPosition = -1

    private var onItemLongClickListener: ItemLongClickListener? = null
    private var onItemClickListener: ItemClickListener? = null

    init {
        // Inflation has to come first, because the dateView call and the listeners below use child
        // views from this layout.
        View.inflate(context, R.layout.conversation_share_contacts_incoming, this)
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setPaddingStartResCompat(R.dimen.margin_8dp)
        setPaddingEndResCompat(R.dimen.conversation_message_horizontal_padding)
        dateView.setType(4)
        // A long press is handled both on the whole row and on the message bubble, so either one
        // reports the same position. Returning true consumes the event.
        setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
        // The handlers read the listener fields at click time, so listeners set after init still
        // take effect.
        messageWrapper.setOnClickListener {
            onItemClickListener?.onItemClick(itemPosition)
        }
        messageWrapper.setOnLongClickListener {
            onItemLongClickListener?.onSelected(itemPosition)
            true
        }
    }

    override fun render(data: IncomingShareContactsViewModel) {
        // The position is stored first, so later clicks report the row that was rendered last.
        itemPosition = data.itemPosition
        renderBackground(data.messageBackground)
        renderName(data.nameViewModel)
        renderShareContact(data.text, data.sharedContact)
        renderDate(data.dateViewModel)
    }

    /**
     * Passing null stops long presses from being reported, but they are still consumed because the
     * handlers return true.
     */
    fun setOnItemLongClickListener(listener: ItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    fun setOnItemClickListener(listener: ItemClickListener?) {
        onItemClickListener = listener
    }
}
