package com.solvarel.content.feed.mvi

sealed class TheFeedAction {
    object Init : TheFeedAction()
    object GetLastState : TheFeedAction()

    /**
     * isLoadMore asks for the next page; otherwise the feed is fetched again from its first page.
     */
    data class FetchPage(val isLoadMore: Boolean) : TheFeedAction()
    object GoBack : TheFeedAction()
    data class OpenContent(val id: String) : TheFeedAction()
    object OpenChannels : TheFeedAction()
    data class OpenOfficialAccount(val id: String) : TheFeedAction()
    data class ToggleOAFollowState(val id: String, val follow: Boolean) : TheFeedAction()
}
