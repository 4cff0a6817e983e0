package com.solvarel.onboarding.discovery

import com.solvarel.common.identity.MarketRegion
import com.solvarel.onboarding.utils.MsisdnInvalidReason

sealed class DiscoveryResult {
    /** Results that leave the state as it is. */
    open class Ignored : DiscoveryResult()

    /** The number stored earlier; the state keeps no copy of it (the input field holds it). */
    data class MsisdnLoaded(val msisdn: String) : Ignored()

    /** Asks for the last state: nothing changes. */
    object LastState : Ignored()

    data class MsisdnInvalid(val reason: MsisdnInvalidReason) : DiscoveryResult()
    object NavigateNext : DiscoveryResult()
    object NavigateBack : DiscoveryResult()
    data class ContinueEnabled(val isEnabled: Boolean) : DiscoveryResult()
    object RefreshEndpointError : DiscoveryResult()

    /** Null fields keep their previous values in the state. */
    open class RegionLoaded(
        val isDropDownArrowVisible: Boolean? = null,
        val countryCode: String? = null,
        val countryNumericalCode: String? = null,
        val msisdnNote: String? = null
    ) : DiscoveryResult()

    /** A region that cannot be chosen: it is shown, and the picker is locked. */
    object RussianMarketRegion : RegionLoaded(
        isDropDownArrowVisible = false,
        countryCode = MarketRegion.RUSSIA.countryIsoCode,
        countryNumericalCode = MarketRegion.RUSSIA.countryPrefix,
        msisdnNote = null
    )

    object Loading : DiscoveryResult()
    object Idle : DiscoveryResult()
}
