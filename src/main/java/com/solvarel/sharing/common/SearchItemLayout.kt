/*
 * Renders one search result row and reports taps on it to a callback. render stores the view
 * model, loads the avatar when a URL is present, and sets checkbox visibility, invite text and
 * alpha from the selection and conversation type. The click subscription set up in init reads that
 * stored model, so taps before the first render do nothing. The adapter supplies the callback
 * through setCallback when it creates each row.
 */
package com.solvarel.sharing.common

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.solvarel.common.SelectionType
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.ResourceUtils
import com.solvarel.common.android.view.makeVisible
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.setGone
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.list.ItemRenderer
import com.solvarel.sharing.multisharing.ConversationType
import com.solvarel.utils.avatars.AvatarImageViewTarget
import com.solvarel.utils.avatars.loadAvatar
import com.solvarel.veon.russia.R

class SearchItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), ItemRenderer<SearchViewModel> {

    private companion object {
        /**
         * Rows for conversations and VEON contacts use full alpha, while internal contacts are
         * dimmed to HALF_ALPHA.
         */
        const val FULL_ALPHA = 1f
        const val HALF_ALPHA = 0.5f
    }

    private val avatarView: UserAvatarImageView by bindView(R.id.search_item_avatar)
    private val nameView: TextView by bindView(R.id.search_item_name)
    private val checkbox: CheckBox by bindView(R.id.selection_check_box)
    private val inviteView: TextView by bindView(R.id.text_view_invite)

    /**
     * Built on first use in render, after selfInflate in init has added the child views.
     */
    private val views by lazy {
        arrayOf(avatarView, nameView, checkbox, inviteView)
    }

    init {
        selfInflate(R.layout.search_item)
        setBackgroundColor(ResourceUtils.getColor(context, R.color.white))
        layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A tap on an internal contact that is already invited is dropped. Any other row that has
        // data passes its id, type and selection type to the callback.
        RxView.clicks(this).subscribe {
            data?.let {
                if (it.type == ConversationType.INTERNAL_CONTACT && it.isInvited) {
                    null
                } else {
                    it
                }
            }?.let {
                callback?.onItemClick(it.id, it.type, it.selectionType)
            }
        }
    }

    private var data: SearchViewModel? = null
    private var callback: SearchItemCallback? = null

    interface SearchItemCallback {
        fun onItemClick(id: Long, type: ConversationType, selectionType: SelectionType)
    }

    override fun render(data: SearchViewModel) {
        this.run {
            data.avatarUrl?.let { Glide.with(context).loadAvatar(context, it).into(AvatarImageViewTarget(avatarView, it)) }

            nameView.text = data.name
            this.data = data
            // SELECTION_NOT_VISIBLE hides the checkbox, and the other two values show it checked
            // or unchecked.
            when (data.selectionType) {
                SelectionType.SELECTION_NOT_VISIBLE -> checkbox.setGone()
                SelectionType.IS_SELECTED -> {
                    checkbox.makeVisible()
                    checkbox.isChecked = true
                }
                SelectionType.NOT_SELECTED -> {
                    checkbox.makeVisible()
                    checkbox.isChecked = false
                }
            }
            // This step runs after the selection step, so an internal contact's checkbox stays
            // hidden whatever its selectionType is.
            when (data.type) {
                ConversationType.CONVERSATION, ConversationType.VEON_CONTACT -> {
                    views.forEach {
                        it.alpha = FULL_ALPHA
                    }
                    inviteView.setGone()
                }
                ConversationType.INTERNAL_CONTACT -> {
                    views.forEach { it.alpha = HALF_ALPHA }
                    checkbox.setGone()
                    inviteView.makeVisible()
                    // Once isInvited is true the text shows the request as sent, and the click
                    // handler in init then ignores the row.
                    inviteView.setText(if (data.isInvited) R.string.invite_request_sent else R.string.send_invite)
                }
            }
        }
    }


    /**
     * Stores the listener that the click subscription reads. Until it is set, taps reach no one.
     */
    fun setCallback(callback: SearchItemCallback) {
        this.callback = callback
    }
}
