package com.solvarel.payment.option

import com.solvarel.payment.model.PaymentOptionWrapper

/**
 * The selection in the options list: nothing yet, the option the screen was opened with, or a
 * different option the user picked.
 */
sealed class Selected {
    object Nothing : Selected()
    data class SamePaymentOption(val paymentOptionWrapper: PaymentOptionWrapper) : Selected()
    data class DifferentPaymentOption(val paymentOptionWrapper: PaymentOptionWrapper) : Selected()
}
