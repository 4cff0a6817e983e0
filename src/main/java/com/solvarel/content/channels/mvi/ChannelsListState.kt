package com.solvarel.content.channels.mvi

import com.solvarel.home.channel.ChannelItemViewModel

/**
 * The channels list as the screen draws it: the pull-to-refresh spinner while channels are shown
 * and reloaded, the progress bar while the first ones are loading.
 */
data class ChannelsListState(
    val channels: List<ChannelItemViewModel>,
    val isLoading: Boolean = false,
    val hasError: Boolean = false
) {
    val isRefreshing: Boolean
        get() = isLoading && channels.isNotEmpty()

    val isProgressBarEnabled: Boolean
        get() = isLoading && channels.isEmpty()
}
