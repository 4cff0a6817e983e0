package com.solvarel.mgm.invite.deeplink.impl

/**
 * The outcome of asking the user to install or update Google Play services.
 */
sealed class MakeGoogleApiAvailable {
    object SUCCESS : MakeGoogleApiAvailable()

    data class FAILURE(val value: Throwable) : MakeGoogleApiAvailable()
}
