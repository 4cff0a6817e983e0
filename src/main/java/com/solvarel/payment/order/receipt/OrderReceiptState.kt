package com.solvarel.payment.order.receipt

import com.solvarel.common.mvi.MviValue

/**
 * showProgress and showError are one-shot values; receipt stays until another receipt replaces it.
 */
data class OrderReceiptState(
    val showProgress: MviValue<Boolean> = MviValue(false),
    val showError: MviValue<Boolean> = MviValue(false),
    val receipt: OrderReceipt? = null
)
