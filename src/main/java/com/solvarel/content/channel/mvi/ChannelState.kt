package com.solvarel.content.channel.mvi

/**
 * channel is null until the channel has been read; items are its stories, then (after a header
 * item) its offers.
 */
data class ChannelState(
    val channel: ChannelViewModel? = null,
    val items: List<ChannelItemViewModel> = emptyList()
)
