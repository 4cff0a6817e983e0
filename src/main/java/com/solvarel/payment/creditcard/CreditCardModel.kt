package com.solvarel.payment.creditcard

import com.solvarel.payment.creditcard.type.CardType

/**
 * A card whose fields all passed validation, ready to be tokenized.
 */
data class CreditCardModel(
    val cardHolderName: String,
    val cardNumber: String,
    val cardType: CardType,
    val securityCode: String,
    val expirationMonth: String,
    val expirationYear: String,
    val postalCode: String? = null
) {
    /** MM/YY, as printed on the card. */
    val expirationTime: String
        get() = expirationMonth.padStart(2, '0') + "/" + expirationYear.takeLast(2)
}
