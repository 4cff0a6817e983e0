package com.solvarel.content.content.story.mvi

import com.solvarel.content.content.common.OfficialAccountHeader

/**
 * A story as its screen shows it; date is the story's start, in epoch milliseconds.
 */
data class StoryViewModel(
    val title: String,
    val description: String?,
    val text: String,
    val background: String?,
    val videoUrl: String?,
    val date: Long,
    val header: OfficialAccountHeader
)
