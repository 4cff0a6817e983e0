/*
 * Maps a stored ContentOfferItem to a legacy OfferSummary by position, field for field.
 */
package com.solvarel.content.factories

import com.solrevik.button.db.model.ContentOfferItem
import com.solvarel.content.model.business.legacy.OfferSummary

internal fun ContentOfferItem.toOfferSummary(): OfferSummary = OfferSummary(
        id,
        offerId,
        imageUrl,
        iconUrl,
        thumbnailUrl,
        link,
        title,
        offerDescription,
        brand,
        type,
        state,
        validDate?.time ?: 0L,
        offerChannelId,
        null,
        null)
