/*
 * Checks Google Play services availability lazily inside a Single and maps the status code to one
 * of three outcomes. The resolvable and unavailable outcomes carry the raw status code.
 */
package com.solvarel.mgm.invite.deeplink.impl

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Single

class GoogleApiAvailabilityChecker(private val context: Context) : CheckGoogleApiAvailableCase {
    fun getContext() = context

    override fun execute(): Single<IsGoogleApiAvailable>
            = Single.fromCallable({
        val googlePlayServices = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context)

        // Branch order matters. SUCCESS is tested first, then whether the code is user-resolvable,
        // and every other code, known or not, falls through to UnavailableError.
        when {
            googlePlayServices == ConnectionResult.SUCCESS -> IsGoogleApiAvailable.Available
            GoogleApiAvailability.getInstance().isUserResolvableError(googlePlayServices) -> IsGoogleApiAvailable.ResolvableError(googlePlayServices)
            else -> IsGoogleApiAvailable.UnavailableError(googlePlayServices)
        }
    })
}
