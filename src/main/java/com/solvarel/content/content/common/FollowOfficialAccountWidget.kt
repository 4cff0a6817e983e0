package com.solvarel.content.content.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.matchParent
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.wrapContent
import com.solvarel.content.common.FollowButtonClickListener
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.veon.russia.R

/**
 * The official account's name with a Follow / Following button. A tap reports the current
 * following state to the listener, which asks for the opposite one; [reload] shows the state of the
 * last account given again (e.g. after a failed follow request).
 */
class FollowOfficialAccountWidget @JvmOverloads constructor(
        context: Context,
        attrSet: AttributeSet? = null,
        style: Int = 0
) : LinearLayout(context, attrSet, style) {

    private val titleView by bindView<TextView>(R.id.follow_official_account_widget_title)
    private val followButton by bindView<TextView>(R.id.follow_official_account_widget_follow_button)

    private var followButtonClickListener: FollowButtonClickListener? = null
    private var officialAccount: OfficialAccountHeader? = null
    private var following = false

    init {
        layoutParams = LayoutParams(matchParent, wrapContent)
        orientation = HORIZONTAL

        selfInflate(R.layout.widget_follow_official_account)

        if (!isInEditMode) {
            hideContent()
            followButton.setOnClickListener { followButtonClickListener?.onFollowButtonClick(following) }
        }
    }

    /** Only one listener is kept; each call replaces the last. */
    fun setOnClickListener(clickListener: FollowButtonClickListener) {
        this.followButtonClickListener = clickListener
    }

    fun isFollowing(): Boolean = following

    fun setupOfficialAccountInfo(officialAccount: OfficialAccountHeader) {
        this.officialAccount = officialAccount
        reload()
    }

    /** Shows the last account given again; nothing happens before the first one. */
    fun reload() {
        val account = officialAccount ?: return
        titleView.text = account.title
        titleView.visibility = View.VISIBLE
        following = account.followStatus != OfficialAccountFollowStatus.FALSE
        // An account that is always followed can't be unfollowed, so its button is hidden.
        followButton.visibility = if (account.followStatus == OfficialAccountFollowStatus.ALWAYS) View.GONE else View.VISIBLE
        followButton.setText(if (following) R.string.common_following else R.string.common_follow)
    }

    fun hideContent() {
        titleView.visibility = View.INVISIBLE
        followButton.visibility = View.INVISIBLE
    }
}
