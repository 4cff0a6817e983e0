package com.solvarel.content.channel.mvi

import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.model.business.legacy.OfferSummary

sealed class ChannelResult {
    /** The channel as stored now, with the offers it holds. */
    data class FetchedData(val channel: ChannelSummary, val offers: List<OfferSummary>) : ChannelResult()

    object LastState : ChannelResult()
}
