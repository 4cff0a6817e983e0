/*
 * Results for the chosen-option row: an option found, no option, hiding the add button, or the
 * last state again.
 */
package com.solvarel.payment.option.chosen

import com.solvarel.payment.model.PaymentOptionWrapper

sealed class ChosenOptionResult {
    data class ChosenOption(val option: PaymentOptionWrapper) : ChosenOptionResult()
    object NoOption : ChosenOptionResult()
    object HideAddButton : ChosenOptionResult()
    object LastState : ChosenOptionResult()
}
