package com.solvarel.payment.settings

import com.solvarel.common.mvi.MviValue

/**
 * isPaymentEnabled holds no value while the settings load.
 */
data class PaymentSettingsState(
    val isPaymentEnabled: MviValue<Boolean> = MviValue.empty()
) {
    /**
     * Whether the progress shows for this state: while nothing is loaded yet.
     */
    fun visibility(): Map<PaymentSettingsState, Boolean> = mapOf(this to (isPaymentEnabled.get() == null))
}
