/*
 * Actions of the CVV step: start, a typed code, or the last state.
 */
package com.solvarel.payment.cvv

sealed class CvvConfirmationAction {
    object Init : CvvConfirmationAction()
    data class CvvInput(val cvv: String) : CvvConfirmationAction()
    object GetLastState : CvvConfirmationAction()
}
