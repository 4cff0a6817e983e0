/*
 * Actions for the chosen-option row: loading the current option, opening the chooser or the card
 * form, taking a newly chosen option, and re-reading the last state.
 */
package com.solvarel.payment.option.chosen

import com.solvarel.payment.model.PaymentOptionWrapper

sealed class ChosenOptionAction {
    object Init : ChosenOptionAction()
    object ChangePaymentOption : ChosenOptionAction()
    object AddPaymentOption : ChosenOptionAction()
    data class OnNewPaymentOptionChosen(val option: PaymentOptionWrapper) : ChosenOptionAction()
    object GetLastState : ChosenOptionAction()
}
