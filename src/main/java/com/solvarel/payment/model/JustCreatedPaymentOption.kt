package com.solvarel.payment.model

import com.solvarel.payment.creditcard.type.CardType
import com.solvarel.payment.creditcard.validate.CardTypeMatcher

/**
 * A card entered in the app and tokenized, but not saved on the server: the payment is made with
 * its nonce.
 */
data class JustCreatedPaymentOption(
    val cardNumber: String,
    val securityCode: String,
    val expirationTime: String,
    val paymentMethodNonce: String
) : PaymentOptionWrapper() {

    val cardType: CardType
        get() = CardTypeMatcher().getCardType(cardNumber)
}
