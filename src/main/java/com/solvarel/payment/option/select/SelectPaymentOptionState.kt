package com.solvarel.payment.option.select

/**
 * isUseSelectedCardVisible: another option than the current one is picked in the list.
 */
data class SelectPaymentOptionState(
    val isUseSelectedCardVisible: Boolean = false
)
