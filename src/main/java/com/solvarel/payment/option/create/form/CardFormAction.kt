/*
 * Actions of the card form: starting, scanning a number, change and validate events for the name,
 * number, expiry and CVV fields, and a request for the whole card.
 */
package com.solvarel.payment.option.create.form

sealed class CardFormAction {
    object Init : CardFormAction()
    object ScanCardNumber : CardFormAction()
    data class FinishScanCardNumber(val cardNumber: String) : CardFormAction()
    data class ScannedCardNumber(val scannedCardNumber: String) : CardFormAction()

    sealed class CardHolderNameEvent : CardFormAction() {
        data class Changed(val name: String) : CardHolderNameEvent()
        object Validate : CardHolderNameEvent()
    }

    sealed class CardNumberEvent : CardFormAction() {
        data class Updated(val number: String) : CardNumberEvent()
        object Validate : CardNumberEvent()
    }

    sealed class ExpiryDateEvent : CardFormAction() {
        data class Updated(val text: String) : ExpiryDateEvent()
        object Validate : ExpiryDateEvent()
    }

    sealed class CvvEvent : CardFormAction() {
        data class Updated(val cvv: String) : CvvEvent()
        object CardTypeChanged : CvvEvent()
        /**
         * Unlike the other fields' Validate, this one carries the CVV text itself.
         */
        data class Validate(val cvv: String) : CvvEvent()
    }

    /**
     * Asks for the whole card built from the fields.
     */
    object RequestCreditCard : CardFormAction()
    object GetLastState : CardFormAction()
}
