/*
 * Fetches the device's last known location once, as a Maybe. With coarse or fine permission, it
 * asks the fused location client for its last-location task. The Maybe completes empty when there
 * is no task or no location, succeeds with the location, or fails with the task's exception.
 * Without permission it fails with LocationPermissionNotGranted. All results are delivered on the
 * given scheduler.
 */
package com.solvarel.providers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.support.v4.content.ContextCompat
import com.google.android.gms.location.LocationServices
import com.solvarel.common.rx.tryOnComplete
import com.solvarel.common.rx.tryOnSuccess
import com.jaldatro.common.logging.Logger
import io.reactivex.Maybe
import io.reactivex.Scheduler

class LocationProviderImpl(
        private val appContext: Context,
        private val scheduler: Scheduler
) : LocationProvider {

    private val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(appContext)

    @SuppressLint("MissingPermission")  // false-positive
    override fun getLocation(): Maybe<Location> = Maybe.create<Location> { emitter ->
        if (isPermissionGranted()) {
            Logger.debug("Location permission already granted, getting location.")

            fusedLocationProviderClient.lastLocation.apply {
                // With no task there is nothing to listen to, so the Maybe ends empty rather than
                // failing.
                if (this == null) {
                    Logger.debug("Can't get last location task")
                    emitter.tryOnComplete()
                } else {
                    addOnSuccessListener { location ->
                        Logger.debug("Location fetched $location.")
                        // A successful task can still carry a null location when none is known,
                        // which maps to empty completion, not an error.
                        if (location == null) emitter.tryOnComplete()
                        else emitter.tryOnSuccess(location)
                    }

                    addOnFailureListener { exception ->
                        Logger.error("Location fetching failed.", exception)
                        // RxJava's tryOnError does not route the error to the global handler if
                        // the subscriber has already disposed.
                        emitter.tryOnError(exception)
                    }
                }
            }
        } else {
            Logger.debug("Location permission not granted.")
            emitter.tryOnError(LocationPermissionNotGranted())
        }
    }.observeOn(scheduler)

    /**
     * Either permission is enough. Coarse is checked first, and fine is checked only if coarse is
     * denied.
     */
    override fun isPermissionGranted() =
            ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
