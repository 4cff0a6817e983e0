/*
 * Sealed hierarchy of actions for the payment options list, so a `when` over them can be
 * exhaustive. Initial and RefreshList carry an optional pre-selected wrapper, while the others
 * carry the option they act on.
 */
package com.solvarel.payment.option.list

import com.solvarel.payment.model.PaymentOption
import com.solvarel.payment.model.PaymentOptionWrapper

sealed class OptionsListAction {
    data class Initial(override val preSelectedPaymentOption: PaymentOptionWrapper?) :
            OptionsListAction(), HavingPreSelectedPaymentOption

    data class RefreshList(override val preSelectedPaymentOption: PaymentOptionWrapper?) :
            OptionsListAction(), HavingPreSelectedPaymentOption

    data class DeleteOption(val paymentOption: PaymentOption) : OptionsListAction()

    data class SetPreferredOption(val paymentOption: PaymentOption) : OptionsListAction()

    /**
     * Holds the wrapper, unlike the delete and preferred actions, which take a bare PaymentOption.
     */
    data class OptionSelected(val paymentOption: PaymentOptionWrapper) : OptionsListAction()

    /**
     * A singleton with no data.
     */
    object GetLastState : OptionsListAction()
}
