/*
 * Results the card form produces from its actions. Each field has three outcomes, Updated, Valid
 * and Invalid, that share an abstract value property, so code can read the value without matching
 * the outcome. Whole-card validity appears twice: once as the nested CreditCardValidationResult
 * and once as the top-level CreditCardValid and CreditCardInvalid.
 */
package com.solvarel.payment.option.create.form

import com.solvarel.payment.creditcard.CreditCardModel
import com.solvarel.payment.creditcard.type.CardType

/**
 * Each field's result carries the text it was computed from, so the next event can build on it.
 */
sealed class CardFormResult {

    sealed class CardHolderNameValidationResult : CardFormResult() {
        abstract val name: String

        data class Updated(override val name: String) : CardHolderNameValidationResult()
        data class Valid(override val name: String) : CardHolderNameValidationResult()
        data class Invalid(override val name: String) : CardHolderNameValidationResult()
    }

    /**
     * Every number outcome also carries a card type, so the type is known even after an edit that
     * has not been validated.
     */
    sealed class CardNumberValidationResult : CardFormResult() {
        abstract val number: String
        abstract val cardType: CardType

        data class Updated(override val number: String, override val cardType: CardType) : CardNumberValidationResult()
        data class Valid(override val number: String, override val cardType: CardType) : CardNumberValidationResult()
        data class Invalid(override val number: String, override val cardType: CardType) : CardNumberValidationResult()
    }

    sealed class ExpiryDateValidationResult : CardFormResult() {
        abstract val text: String

        data class Updated(override val text: String) : ExpiryDateValidationResult()
        data class Valid(override val text: String) : ExpiryDateValidationResult()
        data class Invalid(override val text: String) : ExpiryDateValidationResult()
    }

    sealed class CvvValidationResult : CardFormResult() {
        abstract val cvv: String

        data class Updated(override val cvv: String) : CvvValidationResult()
        data class Valid(override val cvv: String) : CvvValidationResult()
        data class Invalid(override val cvv: String) : CvvValidationResult()
    }

    /**
     * Valid holds the built model; Invalid carries nothing.
     */
    sealed class CreditCardValidationResult : CardFormResult() {
        data class Valid(val model: CreditCardModel) : CreditCardValidationResult()
        object Invalid : CreditCardValidationResult()
    }

    /**
     * Same content as the nested group, but as direct CardFormResult subclasses.
     */
    data class CreditCardValid(val creditCardModel: CreditCardModel) : CardFormResult()
    object CreditCardInvalid : CardFormResult()
    object LastState : CardFormResult()
}
