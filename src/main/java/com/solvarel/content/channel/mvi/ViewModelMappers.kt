/*
 * Converts legacy channel and offer summaries into view models by copying fields across, renaming
 * some.
 */
package com.solvarel.content.channel.mvi

import com.solvarel.content.model.business.legacy.ChannelSummary
import com.solvarel.content.model.business.legacy.OfferSummary

/**
 * Only image is renamed, to imageUrl.
 */
internal fun ChannelSummary.toChannelViewModel(): ChannelViewModel {
    return ChannelViewModel(
        id = this.id,
        title = this.title,
        description = this.description,
        imageUrl = this.image
    )
}

/**
 * The channel id and daily flag come from the caller and are copied unchanged into the result.
 */
internal fun OfferSummary.toContentViewModel(
    channelIdString: String,
    isChannelDaily: Boolean
): ContentViewModel {
    // Renames offerId to id, smallImageUrl to thumbnailUrl, headerLogo to logoUrl, icon to iconUrl
    // and validDate to validUntil.
    return ContentViewModel(
        id = this.offerId,
        title = this.title,
        description = this.description,
        type = this.type,
        imageUrl = this.imageUrl,
        thumbnailUrl = this.smallImageUrl,
        videoUrl = this.videoUrl,
        logoUrl = this.headerLogo,
        iconUrl = this.icon,
        validUntil = this.validDate,
        channelId = channelIdString,
        isDaily = isChannelDaily
    )
}
