package com.solvarel.content.feed.mvi

/**
 * What the feed tab's user does.
 */
sealed class TheFeedIntention {
    object Init : TheFeedIntention()
    object GetLastState : TheFeedIntention()
    object Refresh : TheFeedIntention()
    object LoadMore : TheFeedIntention()
    data class OpenContent(val content: String) : TheFeedIntention()
    data class OpenOfficialAccount(val account: String) : TheFeedIntention()

    /**
     * followState is the requested state: true to follow.
     */
    data class ToggleOAFollowState(val account: String, val followState: Boolean) : TheFeedIntention()
    object OpenChannels : TheFeedIntention()
    object GoBack : TheFeedIntention()
}
