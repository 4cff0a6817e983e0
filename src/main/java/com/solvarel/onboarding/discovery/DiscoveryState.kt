package com.solvarel.onboarding.discovery

import com.solvarel.onboarding.utils.MsisdnInvalidReason

/**
 * countryCode is the region's name shown in the picker, countryNumericalCode its dialling
 * prefix; the picker (and its drop-down arrow) is enabled only while the region may be changed.
 */
data class DiscoveryState(
    val countryCode: String,
    val countryNumericalCode: String,
    val isDropDownArrowVisible: Boolean,
    val msisdnNote: String?,
    val isContinueEnabled: Boolean = false,
    val isIdle: Boolean = true,
    val msisdnInvalidReason: MsisdnInvalidReason? = null,
    val error: DiscoveryError? = null
)
