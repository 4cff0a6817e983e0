/*
 * Inflates chat_summary_item into the swipeable container and wires the row, long press and mute
 * button once, in init. Each render stores the model, so the listeners report whichever chat the
 * recycled row shows at the moment of the tap. Render fills in the name, last message, relative
 * date, unread badge, mute icons and avatar from that model.
 */
package com.solvarel.home.chat.layout

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solrevik.button.stories.conversation.adapters.ConversationResources
import com.solvarel.home.chat.AdapterClickListener
import com.solvarel.home.chat.ChatSummaryViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R

/**
 * A chat row of the chats tab. A tap opens the chat, a long tap offers to delete it; swiping the
 * row aside shows the mute button behind it.
 */
class ChatSummaryLayout(context: Context) : ContainerLayout(context), ItemRenderer<ChatSummaryViewModel> {

    var onActionListener: AdapterClickListener? = null

    /** Icons and colours shared by every row of the list. */
    var sharedResources: ConversationResources? = null

    /**
     * The model of the last render call, which the click listeners read at tap time.
     */
    private var model: ChatSummaryViewModel? = null

    private val row: View
    private val avatar: ImageView
    private val name: TextView
    private val text: TextView
    private val date: TextView
    private val unread: TextView
    private val muteButton: ImageView

    init {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.chat_summary_item, this, true)
        row = findViewById<View>(R.id.chat_summary_row)!!
        avatar = findViewById<ImageView>(R.id.chat_summary_avatar)!!
        name = findViewById<TextView>(R.id.chat_summary_name)!!
        text = findViewById<TextView>(R.id.chat_summary_text)!!
        date = findViewById<TextView>(R.id.chat_summary_date)!!
        unread = findViewById<TextView>(R.id.chat_summary_unread)!!
        muteButton = findViewById<ImageView>(R.id.chat_summary_mute)!!

        // Before the first render there is no model and the clicks are ignored.
        row.setOnClickListener { model?.let { onActionListener?.onChatItemClick(it) } }
        // Returning true consumes the long press, so a long press is not also delivered as an
        // ordinary click.
        row.setOnLongClickListener {
            model?.let { onActionListener?.onChatItemLongClick(it) }
            true
        }
        muteButton.setOnClickListener {
            model?.let {
                // The row is animated to CLOSED before the listener is told, and this happens only
                // when a model exists.
                animate(CLOSED, true)
                onActionListener?.onChatItemMenu(it)
            }
        }
    }

    override fun render(data: ChatSummaryViewModel) {
        model = data
        // Whether the row can be swiped open is decided per chat by the model.
        isSwipeEnabled = data.isSwipeEnabled
        name.text = data.name
        // In a group the last message is prefixed with its sender's name.
        text.text = if (data.isPersonal || data.senderName.isEmpty()) data.text else "${data.senderName}: ${data.text}"
        // Computed once per render with minute resolution, so a message 5 minutes old reads like
        // "5 minutes ago". The text does not change until the row is rendered again.
        date.text = DateUtils.getRelativeTimeSpanString(data.date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        // The badge is hidden at a count of zero or below, though its text is still set.
        unread.visibility = if (data.unreadCount > 0) View.VISIBLE else View.GONE
        unread.text = data.unreadCount.toString()
        // The resources are copied locally so the null check holds for both calls. Without them
        // the icons are left as they were.
        val resources = sharedResources
        if (resources != null) {
            // A muted chat shows the muted icon at the end of its name, and its button offers
            // unmuting.
            name.setCompoundDrawablesWithIntrinsicBounds(null, null, if (data.isMuted) resources.mutedIcon else null, null)
            muteButton.setImageDrawable(if (data.isMuted) resources.unmuteIcon else resources.muteIcon)
        }
        // The avatar params are given both to the loader and to the target that displays the
        // result.
        Glide.with(context)
                .loadAvatar(context, data.avatar)
                .into(AvatarImageViewTarget(avatar, data.avatar))
    }
}
