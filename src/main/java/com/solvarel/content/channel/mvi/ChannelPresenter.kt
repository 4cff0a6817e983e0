package com.solvarel.content.channel.mvi

import com.solvarel.common.mvi.MVIBasePresenter

class ChannelPresenter(interactor: ChannelInteractor) : MVIBasePresenter<ChannelIntention, ChannelState, ChannelAction, ChannelResult>(interactor) {
    override val defaultState: ChannelState
        get() = ChannelState()
    override val lastStateIntention: ChannelIntention
        get() = ChannelIntention.GetLastState

    override fun intentionToActionMapper(): (ChannelIntention) -> ChannelAction = {
        when (it) {
            ChannelIntention.ToolbarClick -> ChannelAction.GoBack
            ChannelIntention.Initial -> ChannelAction.Initial
            is ChannelIntention.ContentClick -> ChannelAction.OpenChannelContent(it.content)
            ChannelIntention.ToggleSubscription -> ChannelAction.ToggleSubscription
            ChannelIntention.GetLastState -> ChannelAction.GetLastState
        }
    }

    override fun stateReducer(): (ChannelState, ChannelResult) -> ChannelState = { prevState, result ->
        when (result) {
            // Idle returns the previous state unchanged.
            ChannelResult.LastState -> prevState
            is ChannelResult.FetchedData -> {
                // Items are rebuilt from scratch on each Loaded result, not merged with earlier
                // ones. Entries typed neither "story" nor "offer" are dropped. Each group keeps
                // its input order, and the flag passed is true only when the channel type is exactly 0 (daily).
                prevState.copy(
                    channel = result.channel.toChannelViewModel(),
                    // stories first; offers follow after a separator item, if there are any
                    items = result.offers.filter { it.type == "story" }.map { ChannelItemViewModel(
                            it.toContentViewModel(
                                result.channel.channelId,
                                result.channel.type == 0
                            ), false) }
                        .let { storyItems ->
                            (result.offers.filter { it.type == "offer" }.map { ChannelItemViewModel(
                                    it.toContentViewModel(
                                        result.channel.channelId,
                                        result.channel.type == 0
                                    ), false) }).let { offerItems ->
                                if (offerItems.isNotEmpty())
                                    // For example, 2 stories and 1 offer give 4 items: story,
                                    // story, separator, offer. The separator carries no content.
                                    storyItems + ChannelItemViewModel(null, true) + offerItems
                                else
                                    storyItems
                            }
                        }
                )
            }
        }
    }
}
