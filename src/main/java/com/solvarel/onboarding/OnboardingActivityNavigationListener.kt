package com.solvarel.onboarding

/**
 * Implemented by OnboardingActivity: the onboarding screens ask it to show the next screen.
 */
interface OnboardingActivityNavigationListener {

    fun onNavigateToDiscovery()

    fun onNavigateToCreateAccount()

    fun onNavigateToRecoverAccount(maskedEmail: String)

    fun onNavigateToRecoverNoEmailAccessAccount()
}
