package com.solvarel.content.content.story.mvi

sealed class StoryIntention {
    /** The screen opened; shouldLoadData asks for the story to be fetched again. */
    data class Init(val shouldLoadData: Boolean) : StoryIntention()

    object FetchData : StoryIntention()

    object GetLastState : StoryIntention()

    data class OpenVideo(val url: String) : StoryIntention()

    /** follow is the requested state. */
    data class ToggleFollowOfficialAccount(val officialAccountId: String, val follow: Boolean) : StoryIntention()

    data class OpenOfficialAccount(val officialAccountId: String) : StoryIntention()

    data class OpenUrl(val url: String) : StoryIntention()

    data class ForceOpenUrl(val url: String) : StoryIntention()

    /** viewId is the view the share sheet is anchored to. */
    data class ShareStory(val viewId: Int) : StoryIntention()

    object GoBack : StoryIntention()
}
