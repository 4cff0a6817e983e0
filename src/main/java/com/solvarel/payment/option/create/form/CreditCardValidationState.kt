/*
 * The outcome of checking the whole card: the valid case holds the card model, and the invalid
 * case holds nothing.
 */
package com.solvarel.payment.option.create.form

import com.solvarel.payment.creditcard.CreditCardModel

sealed class CreditCardValidationState {
    object InvalidCreditCardState: CreditCardValidationState()
    data class ValidCreditCardState(val creditCard: CreditCardModel): CreditCardValidationState()
}
