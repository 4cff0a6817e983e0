/*
 * Lets the user install or update Play services from the given activity.
 */
package com.solvarel.mgm.invite.deeplink.impl

import android.app.Activity
import io.reactivex.Single

interface MakeGoogleApiAvailableCase {
    fun execute(activity: Activity): Single<MakeGoogleApiAvailable>
}
