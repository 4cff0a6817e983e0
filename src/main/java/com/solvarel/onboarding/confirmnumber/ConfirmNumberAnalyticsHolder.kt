/*
 * Analytics events of the confirm number screen: opened, consent link clicked, next.
 */
package com.solvarel.onboarding.confirmnumber

interface ConfirmNumberAnalyticsHolder {

    fun logScreenOpened()

    fun logConsentLinkClick()

    fun logNavigateNext()
}
