package com.solvarel.search.adapter.injectors

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.getColor
import com.solvarel.common.android.view.getDimensionPixelSizeCompat
import com.solvarel.common.android.view.getMatchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.widgets.UserAvatarImageView
import com.solvarel.search.models.BaseContactSearchViewModel
import com.solvarel.veon.russia.R

/**
 * The row of a contact search result: avatar, name, description and one action per contact state.
 * Each subclass decides in render which of the actions shows.
 */
abstract class BaseContactLayout(context: Context) : ConstraintLayout(context) {

    protected val itemAvatar by bindView<UserAvatarImageView>(R.id.search_contact_avatar)
    protected val itemTitle by bindView<TextView>(R.id.search_contact_title)
    protected val itemDescription by bindView<TextView>(R.id.search_contact_description)
    protected val itemConnectButton by bindView<View>(R.id.search_contact_connect)
    protected val itemInviteButton by bindView<View>(R.id.search_contact_invite)
    protected val itemRequestSent by bindView<View>(R.id.search_contact_request_sent)
    protected val itemBlockedButton by bindView<View>(R.id.search_contact_blocked)
    protected val itemDeclineButton by bindView<View>(R.id.search_contact_decline)
    protected val itemAcceptButton by bindView<View>(R.id.search_contact_accept)

    /**
     * Called with the bound contact's id when the row is clicked.
     */
    var contactItemClickListener: ((userId: Long) -> Unit)? = null

    /**
     * The contact of the last render; null before the first one.
     */
    protected var model: BaseContactSearchViewModel? = null

    init {
        // Runs before the subclasses' init blocks, so their views are inflated when they look them
        // up.
        selfInflate(R.layout.search_contact_item)

        if (!isInEditMode) {
            layoutParams = ViewGroup.LayoutParams(getMatchParent(this), getDimensionPixelSizeCompat(R.dimen.height_64dp))
            setBackgroundColor(getColor(R.color.white))
        }
    }
}
