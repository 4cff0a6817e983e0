package com.solvarel.content.content.story.mvi

import com.solvarel.common.mvi.MviValue

/**
 * storyViewModel is null until the story has been read; event is a link to confirm before it
 * leaves the app; error is shown once.
 */
data class StoryState(
    val event: MviValue<String>,
    val storyViewModel: StoryViewModel?,
    val error: MviValue<Error>,
    val isLoading: Boolean,
    val isRefreshing: Boolean
)
