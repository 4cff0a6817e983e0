/*
 * Converts a server OrderResponse into the CheckoutOrder used at checkout. It fails fast when the
 * payment attributes are missing. The title is taken from the TITLE element, the price is
 * formatted by the currency formatter, and the email requirement is decided by the payment
 * country.
 */
package com.solvarel.payment.order

import com.solvarel.m3.asPlainText
import com.solvarel.m3.getText
import com.solvarel.payment.email.EmailRequiredMatcher
import com.solvarel.payment.model.MetaAttrsForPayments
import com.solvarel.payment.model.OrderResponse
import com.solvarel.payment.model.PaymentElementKey
import com.solvarel.payment.model.currency.CurrencyFormatter
import com.solvarel.payment.model.getPaymentAttrs
import java.util.Locale

class OrderResponseToCheckoutOrderMapper(
    private val currencyProvider: CurrencyFormatter,
    private val emailRequiredMatcher: EmailRequiredMatcher
) {

    fun map(orderResponse: OrderResponse, locale: Locale = Locale.getDefault()): CheckoutOrder {
        // as? yields null both when the attributes are absent and when they are of another type.
        // Either case throws IllegalStateException, which the caller must handle.
        val paymentAttrs = orderResponse.model.getPaymentAttrs() as? MetaAttrsForPayments
            ?: throw IllegalStateException("m4 order response doesn't have required attrs")

        val title = extractTitle(orderResponse, locale)

        return CheckoutOrder(
            orderId = orderResponse.orderId,
            title = title,
            description = orderResponse.description,
            price = currencyProvider.getPrice(orderResponse.price),
            isEmailRequired = emailRequiredMatcher.isEmailRequired(paymentAttrs.country),
            token = orderResponse.token
        )
    }

    // Prefers the localized title text, falling back to the first plain text value.
    private fun extractTitle(orderResponse: OrderResponse, locale: Locale): String {
        // Only the first element whose key matches TITLE is used. If there is none, or asPlainText
        // yields null, the title becomes an empty string.
        val titleElement = orderResponse.model.payload.elements
            .find { it.key == PaymentElementKey.TITLE.key }
            ?.asPlainText()
        // If there is no text for the locale, the first entry of the first payload's plainText map
        // is used, so that map's iteration order decides the fallback. Any null along the chain
        // ends in an empty string.
        return titleElement
            ?.getText(locale)
            ?: titleElement
                ?.payload
                ?.firstOrNull()
                ?.plainText
                ?.entries
                ?.firstOrNull()
                ?.value
            ?: ""
    }
}
