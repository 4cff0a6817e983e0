package com.solvarel.payment.cvv

import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.creditcard.type.CardType

/**
 * The card the CVV is asked for, and a one-shot flag once the CVV has been confirmed.
 */
data class CvvConfirmationState(
    val cardLabel: String? = null,
    val cardType: CardType? = null,
    val confirmed: MviValue<Boolean> = MviValue(false)
)
