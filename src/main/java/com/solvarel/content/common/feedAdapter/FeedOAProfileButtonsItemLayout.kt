/*
 * The layout keeps the last buttons item passed to render and updates both buttons from it. The
 * click handlers are set up once in init and read that stored item at tap time. Each tap goes to
 * the listener given in the constructor.
 */
package com.solvarel.content.common.feedAdapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.solvarel.common.android.utils.bindView
import com.solvarel.common.android.view.applyLayoutParams
import com.solvarel.common.android.view.selfInflate
import com.solvarel.common.android.view.visible
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.list.ItemRenderer
import com.solvarel.veon.russia.R

/**
 * The follow and chat buttons under an official account's header. An account that can't be
 * unfollowed has no follow button; one without a chat has no chat button.
 */
class FeedOAProfileButtonsItemLayout(
    context: Context,
    private val clickListener: FeedItemClickListener
) : LinearLayout(context), ItemRenderer<FeedItemViewModel> {

    private val followButton by bindView<TextView>(R.id.content_feed_oa_profile_follow_button)
    private val chatButton by bindView<TextView>(R.id.content_feed_oa_profile_chat_button)

    /**
     * Stays null until the first matching render. Until then, taps do nothing.
     */
    private var data: FeedItemViewModel.FeedOAProfileButtonsItemViewModel? = null

    init {
        selfInflate(R.layout.content_feed_oa_profile_buttons_item)
        if (!isInEditMode) {
            applyLayoutParams()
            followButton.setOnClickListener {
                // Reports true only for TRUE. This uses the one-argument onFollowClick, which is
                // meant for the account the screen itself shows.
                data?.let { clickListener.onFollowClick(it.followStatus == OfficialAccountFollowStatus.TRUE) }
            }
            chatButton.setOnClickListener {
                // No picture URL is passed. An account without a chat makes the tap a no-op.
                data?.chatButton?.let { clickListener.onChatClick(it.jid, it.channel, null) }
            }
        }
    }

    override fun render(data: FeedItemViewModel) {
        // Other row types are ignored and leave the previous data and views in place.
        if (data !is FeedItemViewModel.FeedOAProfileButtonsItemViewModel) return
        this.data = data

        followButton.visible = data.followStatus != OfficialAccountFollowStatus.ALWAYS
        // TRUE shows Unfollow here, not Following as in the feed header.
        followButton.setText(
            if (data.followStatus == OfficialAccountFollowStatus.TRUE) R.string.common_unfollow
            else R.string.common_follow
        )
        chatButton.visible = data.chatButton != null
    }
}
