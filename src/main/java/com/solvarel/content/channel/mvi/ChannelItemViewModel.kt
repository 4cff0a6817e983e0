package com.solvarel.content.channel.mvi

/**
 * A row of the channel grid: a content item, or (with no content) the header that starts the
 * offers.
 */
data class ChannelItemViewModel(
    val contentViewModel: ContentViewModel?,
    val isOffersHeader: Boolean
)
