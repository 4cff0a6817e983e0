/*
 * Actions on a legacy channel's screen: start, restore the last state, open content, toggle the
 * subscription, go back.
 */
package com.solvarel.content.channel.mvi

sealed class ChannelAction {
    object Initial : ChannelAction()

    object GetLastState : ChannelAction()

    data class OpenChannelContent(val content: ContentViewModel) : ChannelAction()

    object ToggleSubscription : ChannelAction()

    object GoBack : ChannelAction()
}
