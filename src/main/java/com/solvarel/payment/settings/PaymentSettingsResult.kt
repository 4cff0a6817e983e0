/*
 * Reports the progress of loading the payment settings: still loading, loaded with the enabled
 * flag, or failed with its error.
 */
package com.solvarel.payment.settings

sealed class PaymentSettingsResult {
    object Loading : PaymentSettingsResult()
    data class Settings(val enabled: Boolean) : PaymentSettingsResult()
    data class Failure(val error: Throwable) : PaymentSettingsResult()
}
