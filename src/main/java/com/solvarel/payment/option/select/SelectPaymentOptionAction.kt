/*
 * Actions for the option chooser's interactor: setup, adding a new option, using the picked one,
 * an option just added, and a request for the last state.
 */
package com.solvarel.payment.option.select

import com.solvarel.payment.model.PaymentOptionWrapper

sealed class SelectPaymentOptionAction {
    object Init : SelectPaymentOptionAction()
    object UseNewPaymentOption : SelectPaymentOptionAction()
    object UseSelectedPaymentOption : SelectPaymentOptionAction()
    data class OnNewPaymentOptionAdded(val paymentOptionWrapper: PaymentOptionWrapper) : SelectPaymentOptionAction()
    object GetLastState : SelectPaymentOptionAction()
}
