/*
 * Intentions the discovery screen sends: it opened, the phone number was edited or confirmed, back
 * was pressed, or a market region was chosen.
 */
package com.solvarel.onboarding.discovery

import com.solvarel.common.identity.MarketRegion

sealed class DiscoveryIntention {
    object Init : DiscoveryIntention()
    data class MsisdnChanged(val msisdn: String) : DiscoveryIntention()
    object ConfirmPhoneNumber : DiscoveryIntention()
    object Back : DiscoveryIntention()
    data class CountryChosen(val marketRegion: MarketRegion) : DiscoveryIntention()
}
