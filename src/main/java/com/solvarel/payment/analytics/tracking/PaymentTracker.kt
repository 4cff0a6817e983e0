/*
 * Sends checkout analytics through the static Analytics.track: one screen event keyed by offer id,
 * and payment actions keyed by order id.
 */
package com.solvarel.payment.analytics.tracking

import com.solvarel.analytics.core.Action
import com.solvarel.analytics.core.Analytics
import com.solvarel.analytics.core.Screen
import javax.inject.Inject

/**
 * Analytics of the checkout: the sheet shown, a payment started and how it ended.
 */
class PaymentTracker @Inject constructor() {

    fun trackCheckoutShown(offerId: String) = Analytics.track(Screen(offerId, "Checkout", CATEGORY))

    /**
     * The four payment events differ only in their action name; each returns what Analytics.track
     * returns.
     */
    fun trackPaymentStarted(orderId: String) = Analytics.track(Action(orderId, "payment_started"))

    fun trackPaymentCaptured(orderId: String) = Analytics.track(Action(orderId, "payment_captured"))

    fun trackPaymentFailed(orderId: String) = Analytics.track(Action(orderId, "payment_failed"))

    fun trackPaymentCancelled(orderId: String) = Analytics.track(Action(orderId, "payment_cancelled"))

    private companion object {
        const val CATEGORY = "payment"
    }
}
