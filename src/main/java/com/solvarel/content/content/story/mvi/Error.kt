package com.solvarel.content.content.story.mvi

/**
 * What the story screen reports to the user once.
 */
enum class Error {
    /** Reading the stored story failed. */
    DbRequest,

    /** Fetching the story from the server failed. */
    Data,

    /** Following or unfollowing the story's official account failed. */
    Following
}
