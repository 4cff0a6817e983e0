/*
 * Intentions the options list view sends. The layout sends SelectOption(null) on its first binding
 * and Refresh on later ones, and its row taps send Confirm, Back and Retry with the row's option.
 */
package com.solvarel.payment.option.list

import com.solvarel.payment.model.PaymentOption
import com.solvarel.payment.model.PaymentOptionWrapper

sealed class OptionsListIntention {
    data class SelectOption(val preSelectedPaymentOption: PaymentOptionWrapper?) : OptionsListIntention()
    object Refresh : OptionsListIntention()
    data class Close(val preSelectedPaymentOption: PaymentOptionWrapper?) : OptionsListIntention()
    data class Retry(val paymentOption: PaymentOption) : OptionsListIntention()
    data class Back(val paymentOption: PaymentOption) : OptionsListIntention()
    data class Confirm(val paymentOption: PaymentOptionWrapper) : OptionsListIntention()
}
