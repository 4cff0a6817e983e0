package com.solvarel.content.content.story.mvi

import com.solvarel.content.model.business.OfficialAccountFollowStatus

sealed class StoryResult {
    object Idle : StoryResult()

    object GetLastState : StoryResult()

    /** A fetch of the story started. */
    object Loading : StoryResult()

    object FetchError : StoryResult()

    object DbError : StoryResult()

    data class StoryLoaded(val viewModel: StoryViewModel) : StoryResult()

    /** A link that leaves the app; the user confirms it first. */
    data class OpenUrlResult(val url: String) : StoryResult()

    /** A follow toggle started. */
    object Progress : StoryResult()

    object FollowingOn : StoryResult()

    object FollowingOff : StoryResult()

    /** status is the follow state from before the failed toggle. */
    data class FollowingFailed(val status: OfficialAccountFollowStatus) : StoryResult()

    /** A follow toggle ended. */
    object Done : StoryResult()
}
