package com.solvarel.mgm.invite.deeplink.impl

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Single

/**
 * Shows Google's own flow to install or update Play services and waits for its end.
 */
class MakeGoogleApiAvailableImpl : MakeGoogleApiAvailableCase {
    override fun execute(activity: Activity): Single<MakeGoogleApiAvailable> = Single.create { emitter ->
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
            .addOnSuccessListener { emitter.onSuccess(MakeGoogleApiAvailable.SUCCESS) }
            .addOnFailureListener { emitter.onSuccess(MakeGoogleApiAvailable.FAILURE(it)) }
    }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
}
