package com.solvarel.payment.cvv

import com.solvarel.payment.creditcard.type.CardType

sealed class CvvConfirmationResult {
    object Processing : CvvConfirmationResult()
    /** The saved card whose CVV is asked for. */
    data class CardInfo(val cardLabel: String, val cardType: CardType) : CvvConfirmationResult()
    /** The CVV was confirmed and the payment goes on. */
    object Done : CvvConfirmationResult()
    object LastState : CvvConfirmationResult()
}
