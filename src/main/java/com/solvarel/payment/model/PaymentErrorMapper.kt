/*
 * Three overloads turn an API error status, a payment result or a thrown error into localized text
 * from ResourceProvider. The result overload returns null when the result is not an error, and
 * reuses the status overload for expired and cancelled orders.
 */
package com.solvarel.payment.model

import com.solvarel.providers.ResourceProvider
import com.solvarel.veon.russia.R
import java.io.IOException

/**
 * Turns what went wrong with a payment into the text shown to the user.
 */
class PaymentErrorMapper(private val resourceProvider: ResourceProvider) {

    /**
     * The when has no else, so adding a status to the enum forces a new branch here.
     */
    fun map(status: PaymentApiErrorStatus): String = when (status) {
        PaymentApiErrorStatus.ORDER_EXPIRED -> resourceProvider.getString(R.string.payment_error_order_expired)
        PaymentApiErrorStatus.ORDER_CANCELLED -> resourceProvider.getString(R.string.payment_error_order_cancelled)
    }

    /**
     * Failed and Unknown share the declined text. For example, Unknown("p1") maps to
     * payment_error_declined, while Captured("p1") maps to null.
     */
    fun map(result: PaymentResult): String? = when (result) {
        is PaymentResult.Captured, is PaymentResult.ThreeDSecureRequired -> null
        is PaymentResult.Failed, is PaymentResult.Unknown -> resourceProvider.getString(R.string.payment_error_declined)
        is PaymentResult.Cancelled -> resourceProvider.getString(R.string.payment_error_cancelled)
        PaymentResult.OrderExpired -> map(PaymentApiErrorStatus.ORDER_EXPIRED)
        PaymentResult.OrderCancelled -> map(PaymentApiErrorStatus.ORDER_CANCELLED)
    }

    /**
     * Any IOException subclass counts as a network error; everything else gets the generic text.
     */
    fun map(error: Throwable): String = when (error) {
        is IOException -> resourceProvider.getString(R.string.network_error)
        else -> resourceProvider.getString(R.string.generic_error_message_body_text_one)
    }
}
