package com.solvarel.content.channels.mvi

import com.solvarel.home.channel.ChannelItemViewModel

sealed class ChannelsListAction {
    object Load : ChannelsListAction()

    object Refresh : ChannelsListAction()

    data class OpenChannel(val channel: ChannelItemViewModel) : ChannelsListAction()

    /** Follows a channel not followed yet, or stops following a followed one. */
    data class ToggleFavorite(val channel: ChannelItemViewModel) : ChannelsListAction()

    object Close : ChannelsListAction()
}
