package com.solvarel.home.contacts.lists.contacts.blocked

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.applyTextShadowToRightCorner
import com.solvarel.common.android.view.dimen
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.di.VeonDagger
import com.solvarel.firebase.abtesting.ContactActionsVisibility
import com.solvarel.home.contacts.FriendViewModel
import com.solvarel.home.contacts.component.CombinedContactsComponent
import com.solvarel.list.ItemRenderer
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R
import javax.inject.Inject

/**
 * Row for a user on the service. It shares the contact item layout with the blocked rows; a click on
 * the row opens the user, and when the A/B config shows contact actions, the call and chat buttons
 * start a call or a chat with the user.
 */
class FriendsListLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttributeSet: Int = 0) : ConstraintLayout(context, attrs, defStyleAttributeSet), ItemRenderer<FriendViewModel> {

    @Inject
    lateinit var contactActionsVisibility: ContactActionsVisibility

    private val avatar: UserAvatarImageView by bindView(R.id.avatar)
    private val nameTextView: TextView by bindView(R.id.name)
    private val statusTextView: TextView by bindView(R.id.status)
    private val connectTextView: TextView by bindView(R.id.connect)
    private val callAction: View by bindView(R.id.contact_item_call_action)
    private val chatAction: View by bindView(R.id.contact_item_chat_action)

    private var veonFriendClickListener: ((FriendViewModel) -> Unit)? = null
    private var callContactClickListener: ((FriendViewModel) -> Unit)? = null
    private var chatContactClickListener: ((FriendViewModel) -> Unit)? = null

    /**
     * The user of the latest render; clicks before the first render are ignored.
     */
    private var viewModel: FriendViewModel? = null

    init {
        selfInflate(R.layout.veon_contact_item)
        applyLayoutParams(matchParent, dimen(R.dimen.contact_list_height))
        setBackgroundResource(R.drawable.button_list_selector)

        nameTextView.applyTextShadowToRightCorner(getColor(R.color.contact_list_name))
        // A friend row has no status line and no connect label; only blocked rows use the label.
        statusTextView.setGone()
        connectTextView.setGone()

        // The listeners are read when the click fires, so the user bound at that moment is passed.
        setOnClickListener { viewModel?.let { veonFriendClickListener?.invoke(it) } }
        callAction.setOnClickListener { viewModel?.let { callContactClickListener?.invoke(it) } }
        chatAction.setOnClickListener { viewModel?.let { chatContactClickListener?.invoke(it) } }

        // Injection is skipped in the layout editor; render must not run there.
        if (!isInEditMode) {
            VeonDagger.getInstance(context).get<CombinedContactsComponent>(CombinedContactsComponent::class.java)
                    .inject(this)
        }
    }

    override fun render(data: FriendViewModel) {
        viewModel = data
        nameTextView.text = data.name

        avatar.setOnline(data.online)
        Glide.with(context)
                .loadAvatar(context, data.avatarUrl)
                .into(AvatarImageViewTarget(avatar, data.avatarUrl))

        // Read on every render, so the actions follow the current remote config.
        val actionsVisibility = if (contactActionsVisibility.shouldShowContactActions()) View.VISIBLE else View.GONE
        callAction.visibility = actionsVisibility
        chatAction.visibility = actionsVisibility
    }

    // One listener of each kind is held; a later call replaces the earlier one.
    fun setVeonFriendClickListener(clickListener: (FriendViewModel) -> Unit) {
        veonFriendClickListener = clickListener
    }

    fun setCallContactClickListener(clickListener: (FriendViewModel) -> Unit) {
        callContactClickListener = clickListener
    }

    fun setChatContactClickListener(clickListener: (FriendViewModel) -> Unit) {
        chatContactClickListener = clickListener
    }
}
