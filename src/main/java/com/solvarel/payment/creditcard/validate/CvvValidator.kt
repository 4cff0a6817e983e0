/*
 * Accepts a CVV only when its length equals the card type's cvvLength and the whole string parses
 * as an Int, so "12a" fails.
 */
package com.solvarel.payment.creditcard.validate

import com.solvarel.payment.creditcard.type.CardType
import javax.inject.Inject

class CvvValidator @Inject constructor() {

    fun isCvvLengthValid(cvv: String, cardType: CardType): Boolean =
        cardType.cvvLength == cvv.length.toLong() && cvv.toIntOrNull() != null
}
