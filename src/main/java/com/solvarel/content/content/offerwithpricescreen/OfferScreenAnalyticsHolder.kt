package com.solvarel.content.content.offerwithpricescreen

/**
 * Analytics of the offer with a price screen.
 */
interface OfferScreenAnalyticsHolder {
    fun trackOfferOpened(offerId: String, officialAccountId: String)

    fun trackOrderRequested(offerId: String, officialAccountId: String)
}
