/*
 * Turns a payment option into the label and card type shown for it, for both PaymentOption and
 * JustCreatedPaymentOption. A stored option's type is looked up from its issuer and its label is
 * truncated. A just-created option already carries its card type, and its raw card number is
 * truncated instead.
 */
package com.solvarel.payment.option.chosen

import com.solvarel.payment.creditcard.type.CardType
import com.solvarel.payment.creditcard.type.CardTypeResolver
import com.solvarel.payment.model.JustCreatedPaymentOption
import com.solvarel.payment.model.PaymentOption
import com.solvarel.payment.model.PaymentOptionWrapper
import com.solvarel.payment.option.CardNumberTruncator

class PaymentOptionWrapperResolver(
    private val cardTypeResolver: CardTypeResolver,
    private val cardNumberTruncator: CardNumberTruncator
) {

    fun resolveCardType(paymentOptionWrapper: PaymentOptionWrapper): CardType {
        // With no else branch, this when compiles only if PaymentOptionWrapper is sealed with
        // exactly these two subtypes.
        return when (paymentOptionWrapper) {
            is PaymentOption -> cardTypeResolver.getCardType(paymentOptionWrapper.issuer)
            is JustCreatedPaymentOption -> paymentOptionWrapper.cardType
        }
    }

    fun resolveCardLabel(paymentOptionWrapper: PaymentOptionWrapper): String {
        return when (paymentOptionWrapper) {
            is PaymentOption -> cardNumberTruncator.truncate(paymentOptionWrapper.label)
            is JustCreatedPaymentOption -> cardNumberTruncator.truncate(paymentOptionWrapper.cardNumber)
        }
    }

    /**
     * Builds the same Selected value, label first and then type, that the presenter's reducer
     * assembles inline.
     */
    fun resolve(paymentOptionWrapper: PaymentOptionWrapper): ChosenOptionContent.Selected =
        ChosenOptionContent.Selected(resolveCardLabel(paymentOptionWrapper), resolveCardType(paymentOptionWrapper))
}
