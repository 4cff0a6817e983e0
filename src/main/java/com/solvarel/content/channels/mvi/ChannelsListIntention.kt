package com.solvarel.content.channels.mvi

import com.solvarel.home.channel.ChannelItemViewModel

/**
 * What the user asks of the channels list.
 */
sealed class ChannelsListIntention {
    /** The list was shown. */
    object Init : ChannelsListIntention()

    object Load : ChannelsListIntention()

    /** Pull to refresh. */
    object Refresh : ChannelsListIntention()

    data class ChannelClick(val channel: ChannelItemViewModel) : ChannelsListIntention()

    /** The follow button of a channel: follow it, or stop following it. */
    data class FollowClick(val channel: ChannelItemViewModel) : ChannelsListIntention()

    data class FavoriteClick(val channel: ChannelItemViewModel) : ChannelsListIntention()

    object Close : ChannelsListIntention()
}
