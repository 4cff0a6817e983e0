/*
 * What the payment settings view asks for: the first load, a restore, or adding a card.
 */
package com.solvarel.payment.settings

sealed class PaymentSettingsIntention {
    object InitialIntention : PaymentSettingsIntention()
    object Restore : PaymentSettingsIntention()
    object AddCardClicked : PaymentSettingsIntention()
}
