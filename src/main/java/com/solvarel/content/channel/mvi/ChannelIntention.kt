package com.solvarel.content.channel.mvi

sealed class ChannelIntention {
    /** The screen was attached; load the channel and its content. */
    object Initial : ChannelIntention()

    object GetLastState : ChannelIntention()

    /** The toolbar's back action. */
    object ToolbarClick : ChannelIntention()

    data class ContentClick(val content: ContentViewModel) : ChannelIntention()

    object ToggleSubscription : ChannelIntention()
}
