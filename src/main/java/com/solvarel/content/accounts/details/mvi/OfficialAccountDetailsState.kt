package com.solvarel.content.accounts.details.mvi

import com.solvarel.content.common.feedAdapter.ChatButtonViewModel
import com.solvarel.content.common.feedAdapter.FeedItemViewModel
import com.solvarel.content.model.business.OfficialAccountFollowStatus

/**
 * officialAccount is null until the stored account has been read; feed.items until its feed has.
 * isFeedLoading is true while a feed page is fetched, isFeedFirstLoad when that fetch (or the last
 * one) started from the first page.
 */
data class OfficialAccountDetailsState(
    val officialAccount: FeedItemViewModel.FeedProfileHeaderItemViewModel? = null,
    val chatButton: ChatButtonViewModel? = null,
    val title: String? = null,
    val followStatus: OfficialAccountFollowStatus? = null,
    val isFollowing: Boolean = false,
    val feed: Feed = Feed(),
    val isFeedLoading: Boolean = false,
    val isFeedFirstLoad: Boolean = true,
    val isFeedLastPageShown: Boolean = false,
    val errorType: ErrorTypes? = null
) {

    /** isLoading is true while a follow change runs. */
    data class Feed(
        val items: List<FeedItemViewModel>? = null,
        val isLoading: Boolean = false,
        val isLastPage: Boolean = false
    )

    val loading: Boolean
        get() = isFeedLoading

    val firstLoad: Boolean
        get() = isFeedFirstLoad

    val feedItems: List<FeedItemViewModel>?
        get() = feed.items

    val lastPageShown: Boolean
        get() = isFeedLastPageShown

    val error: ErrorTypes?
        get() = errorType

    /** The header item; until the account is read, one with the title known so far. */
    val account: FeedItemViewModel.FeedProfileHeaderItemViewModel
        get() = officialAccount?.let { it.copy(isFollowing = isFollowingNow) }
            ?: FeedItemViewModel.FeedProfileHeaderItemViewModel("", isFollowingNow, title ?: "", null, "")

    /** The follow and chat buttons' row. */
    val follow: FeedItemViewModel.FeedOAProfileButtonsItemViewModel
        get() = FeedItemViewModel.FeedOAProfileButtonsItemViewModel(
            officialAccount?.id ?: "",
            followStatus ?: if (isFollowing) OfficialAccountFollowStatus.TRUE else OfficialAccountFollowStatus.FALSE,
            chatButton
        )

    private val isFollowingNow: Boolean
        get() = followStatus?.let { it != OfficialAccountFollowStatus.FALSE } ?: isFollowing
}
