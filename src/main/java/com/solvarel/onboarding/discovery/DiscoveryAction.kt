/*
 * Actions of the discovery step, each matching a DiscoveryIntention with the same payload, such as
 * a phone number or a market region.
 */
package com.solvarel.onboarding.discovery

import com.solvarel.common.identity.MarketRegion

sealed class DiscoveryAction {
    object Init : DiscoveryAction()
    data class MsisdnChanged(val msisdn: String) : DiscoveryAction()
    object ConfirmPhoneNumber : DiscoveryAction()
    object Back : DiscoveryAction()
    data class CountryChosen(val marketRegion: MarketRegion) : DiscoveryAction()
}
