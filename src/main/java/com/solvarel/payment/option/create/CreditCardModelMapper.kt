/*
 * Converts a CreditCardModel into a Braintree CardBuilder for submission, or into a
 * JustCreatedPaymentOption that pairs the card data with the nonce returned for it.
 */
package com.solvarel.payment.option.create

import com.braintreepayments.api.models.CardBuilder
import com.solvarel.payment.creditcard.CreditCardModel
import com.solvarel.payment.model.JustCreatedPaymentOption

class CreditCardModelMapper() {

    fun cardModelToCardBuilder(creditCardModel: CreditCardModel): CardBuilder {
        return CardBuilder()
                .cardNumber(creditCardModel.cardNumber)
                .cvv(creditCardModel.securityCode)
                .expirationYear(creditCardModel.expirationYear)
                .expirationMonth(creditCardModel.expirationMonth)
                .postalCode(creditCardModel.postalCode)
    }

    /**
     * The caller supplies the nonce. The expiry comes from expirationTime, not from the separate
     * year and month that the builder receives.
     */
    fun cardModelToJustCreatedOption(creditCardModel: CreditCardModel, paymentOptionNonce: String): JustCreatedPaymentOption {
        return JustCreatedPaymentOption(creditCardModel.cardNumber, creditCardModel.securityCode, creditCardModel.expirationTime,
                paymentOptionNonce)
    }
}
