package com.solvarel.content.channel.mvi

import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.model.business.legacy.OfferSummary

/**
 * Copies fields one-to-one, with no formatting or defaults.
 */
internal fun ChannelSummary.toChannelViewModel(): ChannelViewModel {
    return ChannelViewModel(
        id = this.id,
        title = this.title,
        description = this.description,
        imageUrl = this.imageUrl
    )
}

/**
 * The channel id and daily flag come from the caller, not the offer, so all offers mapped for one
 * channel carry that channel's values.
 */
internal fun OfferSummary.toContentViewModel(
    channelIdString: String,
    isChannelDaily: Boolean
): ContentViewModel {
    return ContentViewModel(
        id = this.id,
        title = this.title,
        subtitle = this.subtitle,
        description = this.description,
        price = this.price,
        currency = this.currency,
        imageUrl = this.imageUrl,
        startDate = this.startDate,
        endDate = this.endDate,
        status = this.status,
        url = this.url,
        channelId = channelIdString,
        isDaily = isChannelDaily,
        category = this.category,
        tags = this.tags
    )
}
