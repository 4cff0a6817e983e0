package com.solvarel.payment.option.create.form

import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.creditcard.CreditCardModel
import com.solvarel.payment.creditcard.type.CardType

/**
 * The card form: each field's check, the card type read from the number, whether the whole card is
 * valid, and one-shot values for a requested card and a completed expiry date.
 */
data class CardFormState(
    val creditCardValidation: CreditCardValidationState = CreditCardValidationState.InvalidCreditCardState,
    val cardType: CardType = CardType.UNKNOWN,
    val nameValidation: Validation = Validation.NONE,
    val cardNumberValidation: Validation = Validation.NONE,
    val expiryDateValidation: Validation = Validation.NONE,
    val cvvValidation: Validation = Validation.NONE,
    val requestedCreditCard: MviValue<CreditCardModel> = MviValue.empty(),
    val expiryDateCompleted: MviValue<Boolean> = MviValue.empty()
) {

    /** Reads a one-shot value of a state: null when there is none or it was handed out. */
    fun interface Selector<T> {
        fun select(state: CardFormState): T?
    }

    /** The card asked for with Done, once. */
    fun creditCardSelector(): Selector<CreditCardModel> = Selector { it.requestedCreditCard.get(it) }

    /** True once after a valid expiry date was typed: the focus moves on. */
    fun expiryDateFocusSelector(): Selector<Boolean> = Selector { it.expiryDateCompleted.get(it) }
}
