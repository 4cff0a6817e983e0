package com.solvarel.content.content.offerwithpricescreen

import com.solvarel.analytics.core.Content
import com.solvarel.common.analytics.AnalyticsContract
import com.solvarel.common.analytics.AnalyticsTracker
import javax.inject.Inject

/**
 * Logs the offer's opening as a "VIEW" and the order request as a "BUY" of an OFFER, tagged with
 * the offer page content type.
 */
class OfferWithPriceAnalytics @Inject constructor() : OfferScreenAnalyticsHolder {

    override fun trackOfferOpened(offerId: String, officialAccountId: String) {
        track("VIEW", offerId, officialAccountId)
    }

    override fun trackOrderRequested(offerId: String, officialAccountId: String) {
        track("BUY", offerId, officialAccountId)
    }

    private fun track(id: String, offerId: String, officialAccountId: String) {
        AnalyticsTracker.trackContentEvent(
            id,
            officialAccountId,
            offerId,
            Content.EventType.OFFER,
            "",
            AnalyticsContract.ContentType.OFFER_PAGE.contentTypeName,
            Content.EventContentType.TEXT,
            ""
        )
    }
}
