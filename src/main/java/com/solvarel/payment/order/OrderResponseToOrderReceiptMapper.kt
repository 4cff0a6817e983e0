/*
 * Builds an OrderReceipt from an OrderResponse by looking up localized text, image and price
 * elements by key in the response's payload element list. map first requires the payment
 * attributes to be MetaAttrsForPayments and passes them to the official-account header builder.
 * The injected status mapper and card-number truncator handle status and card masking; all other
 * fields are read straight from the response.
 */
package com.solvarel.payment.order

import com.solvarel.content.content.common.OfficialAccountViewModel
import com.solvarel.content.model.business.ContentElementKey
import com.solvarel.content.model.business.OfficialAccountFollowStatus
import com.solvarel.content.model.isStoryTemplate
import com.solvarel.m3.ImageSize
import com.solvarel.m3.toGalleryElement
import com.solvarel.m3.toHtmlTextElement
import com.solvarel.m3.toPlainTextElement
import com.solvarel.m3.text
import com.solvarel.m3.imageUrl
import com.solvarel.payment.model.MetaAttrsForPayments
import com.solvarel.payment.model.OrderResponse
import com.solvarel.payment.model.PaymentElementKey
import com.solvarel.payment.model.getPaymentAttrs
import com.solvarel.payment.option.CardNumberTruncator
import com.solvarel.payment.order.receipt.OrderReceipt
import com.solvarel.payment.order.receipt.ReceiptOrderStatusMapper
import com.solvarel.payment.order.receipt.ReceiptPaymentOption
import com.solvarel.payment.order.receipt.ReceiptPrice
import java.util.Locale

class OrderResponseToOrderReceiptMapper(
    private val receiptOrderStatusMapper: ReceiptOrderStatusMapper,
    private val cardNumberTruncator: CardNumberTruncator,
) {

    /**
     * The locale defaults to the JVM default and picks the translation for every text element,
     * including the price.
     */
    fun map(orderResponse: OrderResponse, locale: Locale = Locale.getDefault()): OrderReceipt {
        val orderResponseAttrs = orderResponse.model.getPaymentAttrs()
        // Throws IllegalStateException when the attributes are missing or of another type; passing
        // also smart-casts orderResponseAttrs for extractOAViewModel.
        check(orderResponseAttrs is MetaAttrsForPayments) {
            "m4 order response doesn't have required attributes"
        }
        val title = orderResponse.extractPlainTextElement(locale, PaymentElementKey.TITLE)
        val subtitle = orderResponse.extractPlainTextElement(locale, PaymentElementKey.SUBTITLE)
        val description = orderResponse.extractHtmlTextElement(locale, PaymentElementKey.DESCRIPTION)
        val termsAndConditions = orderResponse.extractHtmlTextElement(locale, PaymentElementKey.TERMS_AND_CONDITIONS)
        val oaHeader = orderResponse.extractOAViewModel(orderResponseAttrs)
        // Missing text elements become empty strings here, so receipt text fields are never null,
        // while the background image and payment option may still be null.
        return OrderReceipt(
            orderId = orderResponse.orderId,
            title = title ?: "",
            subtitle = subtitle ?: "",
            description = description ?: "",
            termsAndConditions = termsAndConditions ?: "",
            orderBackgroundImage = orderResponse.extractOrderBackgroundImage(),
            orderStatus = receiptOrderStatusMapper.map(orderResponse.status),
            date = orderResponse.date,
            time = orderResponse.time,
            oaHeader = oaHeader,
            amount = orderResponse.amount,
            paymentOption = orderResponse.extractReceiptPaymentOption(),
            price = orderResponse.extractReceiptPrice(locale)
        )
    }

    /**
     * Yields a payment option only when both the option and the card number are present; the
     * truncator is never called otherwise.
     */
    private fun OrderResponse.extractReceiptPaymentOption(): ReceiptPaymentOption? {
        // Copying both properties into locals lets the null check apply to the exact values passed
        // on.
        val paymentOption = paymentOption
        val rawCardNumber = cardNumber
        return if (rawCardNumber != null && paymentOption != null) {
            ReceiptPaymentOption(paymentOption, cardNumberTruncator.truncate(rawCardNumber))
        } else null
    }

    private fun OrderResponse.extractReceiptPrice(locale: Locale): ReceiptPrice {
        // Story-template payloads never show a price, whatever price elements they carry.
        if (model.payload.isStoryTemplate()) {
            return ReceiptPrice.Unavailable
        }
        // The offer price is required, but the retail price may be absent: an offer text of "9.99"
        // with no retail element gives Available("9.99", null).
        val offerPrice = extractPlainTextElement(locale, PaymentElementKey.OFFER_PRICE) ?: return ReceiptPrice.Unavailable
        val retailPrice = extractPlainTextElement(locale, PaymentElementKey.RETAIL_PRICE)
        return ReceiptPrice.Available(offerPrice, retailPrice)
    }

    /**
     * Takes the first image of the first background element at MEDIUM size, or null if any step
     * along the chain is missing.
     */
    private fun OrderResponse.extractOrderBackgroundImage(): String? {
        return model.payload.elements
            .find { it.key == PaymentElementKey.BACKGROUND.key }
            ?.toGalleryElement()?.payload?.firstOrNull()?.imageUrl(ImageSize.MEDIUM)
    }

    /**
     * Title and icon fall back to empty strings; the analytics prefix, follow status ALWAYS and
     * zero animation offset are fixed values.
     */
    private fun OrderResponse.extractOAViewModel(orderResponseAttrs: MetaAttrsForPayments): OfficialAccountViewModel {
        val elements = model.payload.elements
        return OfficialAccountViewModel(
            officialAccountId = orderResponseAttrs.oaId,
            title = elements
                .find { it.key == ContentElementKey.OA_TITLE.key }
                ?.toPlainTextElement()
                ?.text() ?: "",
            analyticsPrefix = "",
            iconUrl = elements
                .find { it.key == ContentElementKey.OA_ICON.key }
                ?.toGalleryElement()
                ?.payload
                ?.firstOrNull()
                ?.imageUrl(ImageSize.THUMB) ?: "",
            followStatus = OfficialAccountFollowStatus.ALWAYS,
            followAnimationOffset = 0
        )
    }

    private fun OrderResponse.extractPlainTextElement(
        locale: Locale,
        key: PaymentElementKey
    ): String? {
        // Only the first element whose key matches is used, even if later elements share that key.
        val plainTextElement = model.payload.elements
            .firstOrNull { it.key == key.key }
            ?.toPlainTextElement()
        // If no text exists for the locale, falls back to the first entry of the first payload
        // item's plainText map, whichever language that happens to be.
        return plainTextElement?.text(locale)
            ?: plainTextElement?.payload?.firstOrNull()?.plainText?.entries?.firstOrNull()?.value
    }

    private fun OrderResponse.extractHtmlTextElement(
        locale: Locale,
        key: PaymentElementKey
    ): String? {
        val htmlTextElement = model.payload.elements
            .firstOrNull { it.key == key.key }
            ?.toHtmlTextElement()
        // Same locale-then-first-entry fallback as the plain-text lookup, over the htmlText map.
        return htmlTextElement?.text(locale)
            ?: htmlTextElement?.payload?.firstOrNull()?.htmlText?.entries?.firstOrNull()?.value
    }
}
