package com.solvarel.payment.checkout

import com.solvarel.common.mvi.MviValue

/**
 * paymentStatus: true once when the CVV input is shown afresh (its old text is cleared).
 */
data class CheckoutState(
    val title: String = "",
    val originalPrice: String = "",
    val userEmailRequired: Boolean = false,
    val checkoutButtonState: CheckoutButtonState = CheckoutButtonState.WalletPayMode,
    val cardCvvRequired: Boolean = false,
    val paymentStatus: MviValue<Boolean> = MviValue.empty()
)
