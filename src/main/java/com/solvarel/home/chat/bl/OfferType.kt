/*
 * Picks the analytics content type for an offer: video wins over image, and text is the fallback.
 */
package com.solvarel.home.chat.bl

import com.solvarel.analytics.core.Content
import com.solvarel.home.chat.OfferViewModel

fun getOfferType(offer: OfferViewModel): Content.EventContentType =
        when {
            // A null or empty URL counts as absent, so an offer with both URLs is VIDEO.
            offer.videoUrl?.isNotEmpty() == true -> Content.EventContentType.VIDEO
            offer.imageUrl?.isNotEmpty() == true -> Content.EventContentType.IMAGE
            else                                 -> Content.EventContentType.TEXT
        }
