/*
 * What CvvConfirmationLayout sends: Init once, each typed code, and Submit.
 */
package com.solvarel.payment.cvv

sealed class CvvConfirmationIntention {
    object Init : CvvConfirmationIntention()
    object Submit : CvvConfirmationIntention()
    data class CvvEntered(val cvv: String) : CvvConfirmationIntention()
}
