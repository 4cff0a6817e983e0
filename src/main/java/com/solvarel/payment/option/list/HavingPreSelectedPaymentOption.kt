package com.solvarel.payment.option.list

import com.solvarel.payment.model.PaymentOptionWrapper

/**
 * An options list action that may come with an option to show as selected.
 */
interface HavingPreSelectedPaymentOption {
    val preSelectedPaymentOption: PaymentOptionWrapper?
}
