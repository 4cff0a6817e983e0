package com.solvarel.content.channel

import com.solvarel.content.channel.mvi.ContentViewModel

/**
 * The analytics events of a legacy channel's screen.
 */
interface ChannelAnalyticsHolder {
    fun logShowScreen(isDaily: Boolean)

    fun logOpenChannelContent(content: ContentViewModel)

    fun logToggleSubscription(isFollow: Boolean)
}
