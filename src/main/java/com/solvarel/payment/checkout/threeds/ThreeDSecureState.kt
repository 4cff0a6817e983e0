package com.solvarel.payment.checkout.threeds

import com.solvarel.common.mvi.MviValue

/**
 * navigationEvent: the page to open, handed out once.
 */
data class ThreeDSecureState(
    val navigationEvent: MviValue<ThreeDSecureNavigation> = MviValue.empty()
)
