/*
 * Actions of the add-card screen: start, close, submit a card with its default flag and optional
 * device data, and re-read the last state.
 */
package com.solvarel.payment.option.create

import com.solvarel.payment.creditcard.CreditCardModel

sealed class CreateOptionAction {
    /** hasDefault: the user already has a default payment option. */
    data class Initial(val hasDefault: Boolean) : CreateOptionAction()
    object CloseCreateOptionScreen : CreateOptionAction()
    data class SubmitCreateOption(
        val cardModel: CreditCardModel,
        val setAsDefault: Boolean,
        val deviceData: String? = null
    ) : CreateOptionAction()
    object GetLastState : CreateOptionAction()
}
