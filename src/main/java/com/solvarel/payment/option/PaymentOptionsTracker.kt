/*
 * Sends one analytics event per call: a screen view for the options list, or an action for adding,
 * selecting or removing a card, all under the payment category.
 */
package com.solvarel.payment.option

import com.solvarel.analytics.core.Action
import com.solvarel.analytics.core.Analytics
import com.solvarel.analytics.core.Screen
import javax.inject.Inject

/**
 * Analytics of the payment option screens: opening the list, adding, choosing and removing a card.
 */
class PaymentOptionsTracker @Inject constructor() {

    /**
     * The screen event pairs SCREEN_ID with a fixed title.
     */
    fun trackOptionsScreen() = Analytics.track(Screen(SCREEN_ID, "Payment options", CATEGORY))

    fun trackAddCard() = Analytics.track(Action("payment_option_add", CATEGORY))

    fun trackOptionSelected() = Analytics.track(Action("payment_option_select", CATEGORY))

    fun trackOptionRemoved() = Analytics.track(Action("payment_option_remove", CATEGORY))

    private companion object {
        const val SCREEN_ID = "payment_options"
        const val CATEGORY = "payment"
    }
}
