package com.solvarel.content.content.story

/**
 * Where the story screen leads.
 */
interface StoryRouter {
    fun openVideo(videoUrl: String)

    fun openOfficialAccount(officialAccountId: String)

    /** Any other link, opened outside the app. */
    fun openUrl(url: String)

    /** A link of the story's own content, opened in the app. */
    fun openStoryUrl(url: String)

    /** viewId names the text resource the share screen shows. */
    fun shareStory(storyId: String, viewId: Int)

    fun goBack()
}
