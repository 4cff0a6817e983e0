package com.solvarel.mgm.invite.deeplink.impl

/**
 * Google Play services on the device: available, missing in a way the user can fix, or missing.
 * value is the ConnectionResult code.
 */
sealed class IsGoogleApiAvailable {
    object Available : IsGoogleApiAvailable()

    data class ResolvableError(val value: Int) : IsGoogleApiAvailable()

    data class UnavailableError(val value: Int) : IsGoogleApiAvailable()
}
