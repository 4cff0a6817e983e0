/*
 * Actions the payment settings interactor receives: load, restore, or add a card.
 */
package com.solvarel.payment.settings

sealed class PaymentSettingsAction {
    object Load : PaymentSettingsAction()
    object Restore : PaymentSettingsAction()
    object AddCard : PaymentSettingsAction()
}
