/*
 * Chooser screen results: loading, whether picking an option is enabled, or the last state.
 */
package com.solvarel.payment.option.select

sealed class SelectPaymentOptionResult {
    object Loading : SelectPaymentOptionResult()
    data class EnableUserSelectPaymentOption(val isEnabled: Boolean) : SelectPaymentOptionResult()
    object LastState : SelectPaymentOptionResult()
}
