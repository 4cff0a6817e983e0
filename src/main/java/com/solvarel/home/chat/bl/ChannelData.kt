package com.solvarel.home.chat.bl

import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.model.business.legacy.OfferSummary

/**
 * A channel of the chat list with its daily offers.
 */
data class ChannelData(
    val channel: ChannelSummary,
    val dailyOffers: List<OfferSummary>
)
