package com.solvarel.content.channels.mvi

import com.solvarel.home.channel.ChannelItemViewModel

sealed class ChannelsListResult {
    /** The channels to show, replacing the earlier list. */
    data class Loaded(val items: List<ChannelItemViewModel>) : ChannelsListResult()

    /** Nothing changes on screen. */
    object Empty : ChannelsListResult()

    /** A fetch started or ended; hasError when it failed. */
    data class Status(val isLoading: Boolean, val hasError: Boolean) : ChannelsListResult()
}
