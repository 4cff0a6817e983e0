package com.solvarel.content.accounts.details.mvi

import com.solvarel.content.common.feedAdapter.ChatButtonViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus

sealed class OfficialAccountDetailsResult {
    object Idle : OfficialAccountDetailsResult()

    object LastState : OfficialAccountDetailsResult()

    /** Reading the stored account failed. */
    object DbFailed : OfficialAccountDetailsResult()

    data class TitleChanged(val title: String) : OfficialAccountDetailsResult()

    /** The stored account, as the header of the screen, with its chat button if it has one. */
    data class Loaded(
        val officialAccount: FeedItemViewModel.FeedProfileHeaderItemViewModel,
        val chatButton: ChatButtonViewModel?,
        val isFeedLastPage: Boolean = false
    ) : OfficialAccountDetailsResult()

    /** A feed fetch started; withLoading when it starts from the first page. */
    data class FollowLoading(val withLoading: Boolean) : OfficialAccountDetailsResult()

    /** A feed page was fetched; isFeedLoading is false once it is saved. */
    data class FeedUpdated(val isFeedLoading: Boolean, val followingStatus: Boolean) : OfficialAccountDetailsResult()

    /** The fetched page was the feed's last one. */
    data class FeedFailed(val followingStatus: Boolean) : OfficialAccountDetailsResult()

    /** Fetching the account or its feed failed. */
    data class DataFailed(val followingStatus: Boolean) : OfficialAccountDetailsResult()

    /** The stored feed of the account. */
    data class OfficialAccountDetailsContent(val items: List<FeedItemViewModel>) : OfficialAccountDetailsResult()

    /** The stored follow status of the account. */
    data class OfficialAccountDetailsFollow(val status: OfficialAccountFollowStatus) : OfficialAccountDetailsResult()

    data class FeedItemsLoaded(val items: List<FeedItemViewModel>) : OfficialAccountDetailsResult()

    object FollowStarted : OfficialAccountDetailsResult()

    object FollowFailed : OfficialAccountDetailsResult()

    object FollowCompleted : OfficialAccountDetailsResult()
}
