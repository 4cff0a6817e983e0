/*
 * What the card form view reports: start, last state, keyboard Done, a camera tap, each field
 * losing focus or changing text, a scanned number, and a CVV entered with Done.
 */
package com.solvarel.payment.option.create.form

sealed class CardFormIntention {
    object Initial : CardFormIntention()
    object LastState : CardFormIntention()
    object ImeDone : CardFormIntention()
    object CameraIconClicked : CardFormIntention()

    object NameOnCardFocusLost : CardFormIntention()
    object CardNumberFocusLost : CardFormIntention()
    object ExpiryDateFocusLost : CardFormIntention()
    object CvvFocusLost : CardFormIntention()

    data class NameOnCardChanged(val value: String) : CardFormIntention()
    data class CardNumberChanged(val value: String) : CardFormIntention()
    data class ExpiryDateChanged(val value: String) : CardFormIntention()
    data class CvvChanged(val value: String) : CardFormIntention()

    data class CardScanned(val scannedCardNumber: String) : CardFormIntention()

    /**
     * Being a sealed subgroup, CvvEditorAction can be matched as a whole by handlers.
     */
    sealed class CvvEditorAction : CardFormIntention() {
        /** Done was pressed on the keyboard with this CVV in the field. */
        data class CvvEntered(val cvv: String) : CvvEditorAction()
    }
}
