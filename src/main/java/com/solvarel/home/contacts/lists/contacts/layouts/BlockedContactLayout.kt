/*
 * Renders one blocked contact as a list row by reusing the standard contact item layout. The
 * constructor inflates that layout and sets up everything that is the same for every blocked row:
 * it hides the status text and turns the connect text into a red "blocked" label. After that,
 * render only fills in the name and avatar. A row click reports the local id of the contact it
 * last rendered.
 */
package com.solvarel.home.contacts.lists.contacts.layouts

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.applyTextShadowToRightCorner
import com.solvarel.common.android.view.dimen
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.home.contacts.BlockedContactViewModel
import com.solvarel.list.ItemRenderer
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R

class BlockedContactLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttributeSet: Int = 0) : ConstraintLayout(context, attrs, defStyleAttributeSet), ItemRenderer<BlockedContactViewModel> {

    private val avatar: UserAvatarImageView by bindView(R.id.avatar)
    private val nameTextView: TextView by bindView(R.id.name)
    private val statusTextView: TextView by bindView(R.id.status)
    private val blockedTextView: TextView by bindView(R.id.connect)
    // Stays null until setBlockedContactClickListener is called, and while it is null a click does
    // nothing.
    private var blockedContactClickListener: ((Long) -> Unit)? = null

    // Assigned only in render, so render must run before any click, because reading a lateinit
    // property that was never set throws.
    private lateinit var viewModel: BlockedContactViewModel

    init {
        selfInflate(R.layout.veon_contact_item)
        applyLayoutParams(matchParent, dimen(R.dimen.contact_list_height))
        setBackgroundResource(R.drawable.button_list_selector)
        // The lambda reads the listener and viewModel when the click happens, so a recycled row
        // reports the id of its latest data.
        setOnClickListener { blockedContactClickListener?.invoke(viewModel.localId) }

        nameTextView.applyTextShadowToRightCorner(getColor(R.color.contact_list_name))

        // Every blocked row has these same settings, so they are applied once here rather than on
        // every render.
        statusTextView.setGone()
        blockedTextView.makeVisible()
        blockedTextView.setText(R.string.contact_list_item_blocked)
        blockedTextView.setTextColor(getColor(R.color.error_text))
        // Removing the background makes the label plain text instead of a button.
        blockedTextView.background = null
    }

    // The row may be recycled, so each call replaces the stored model and updates both the name
    // and the avatar.
    override fun render(data: BlockedContactViewModel) {
        viewModel = data
        setupName(viewModel)
        setupAvatar(viewModel)
    }

    private fun setupName(viewModel: BlockedContactViewModel) {
        nameTextView.text = viewModel.name
    }

    private fun setupAvatar(viewModel: BlockedContactViewModel) {
        avatar.setOnline(viewModel.online)
        Glide.with(context)
                .loadAvatar(context, viewModel.avatarUrl)
                .into(AvatarImageViewTarget(avatar, viewModel.avatarUrl))
    }

    // Setting a new listener replaces any earlier one, and it may be set before or after render.
    fun setBlockedContactClickListener(clickListener: (Long) -> Unit) {
        this.blockedContactClickListener = clickListener
    }

}
