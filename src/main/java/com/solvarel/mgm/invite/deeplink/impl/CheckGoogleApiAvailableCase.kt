/*
 * Reports the device's Play services state as a single IsGoogleApiAvailable value.
 */
package com.solvarel.mgm.invite.deeplink.impl

import io.reactivex.Single

interface CheckGoogleApiAvailableCase {
    fun execute(): Single<IsGoogleApiAvailable>
}
