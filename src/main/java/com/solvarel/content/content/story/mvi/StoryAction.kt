package com.solvarel.content.content.story.mvi

sealed class StoryAction {
    /** The screen opened; shouldLoadData asks for the story to be fetched again. */
    data class Init(val shouldLoadData: Boolean) : StoryAction()

    object FetchData : StoryAction()

    object GetLastState : StoryAction()

    data class OpenVideo(val url: String) : StoryAction()

    /** follow is the requested state. */
    data class ToggleFollowOfficialAccount(val officialAccountId: String, val follow: Boolean) : StoryAction()

    data class OpenOfficialAccount(val officialAccountId: String) : StoryAction()

    data class OpenUrl(val url: String) : StoryAction()

    data class ForceOpenUrl(val url: String) : StoryAction()

    /** viewId is the view the share sheet is anchored to. */
    data class ShareStory(val viewId: Int) : StoryAction()

    object GoBack : StoryAction()
}
