/*
 * Sends the user's location only when the stored LOCATION_ENABLED flag is true. It reads the flag,
 * fetches a location from the provider, and sends it to the events API along with app and device
 * details. Only the sending branch recovers from errors, so an error from reading the flag itself
 * still reaches the caller.
 */
package com.solvarel.location

import android.annotation.SuppressLint
import com.solvarel.common.android.context.AppInfoProvider
import com.solvarel.common.prefs.reactive.ReactivePrefs
import com.solvarel.events.EventsApi
import com.solvarel.providers.LocationProvider
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class UpdateUserLocationUseCaseImpl @Inject constructor(
        private val prefs: ReactivePrefs,
        private val api: EventsApi,
        private val appInfoProvider: AppInfoProvider,
        private val locationProvider: LocationProvider) : UpdateUserLocationUseCase {

    /**
     * Defaults to false when the preference is absent, so location is sent only after the flag has
     * been stored as true.
     */
    private fun shouldSendLocation(): Single<Boolean> = prefs.getBoolean("LOCATION_ENABLED", false)

    /**
     * The missing-permission lint check is suppressed, and nothing in this method checks location
     * permission itself.
     */
    @SuppressLint("MissingPermission")
    override fun execute(): Completable = shouldSendLocation()
            .flatMapCompletable {
                if (it) {
                    // Failures are logged and swallowed, so the update never fails the caller.
                    locationProvider
                            .getLocation()
                            .flatMapCompletable {
                                Logger.debug("Location fetched, use case calling api.")
                                // Each fetched location becomes a single LocationEvent, and the
                                // API's Completable decides when this branch finishes.
                                api.sendBatchEvents(LocationEvent(it.latitude, it.longitude, it.accuracy, appInfoProvider.appVersion(), appInfoProvider.osVersion(), appInfoProvider.deviceModel()))
                            }
                            .doOnError(UpdateLocationErrorHandler)
                            .onErrorComplete()
                } else {
                    Logger.debug("Not sending location")
                    // With the flag off, the chain completes at once and the location provider is
                    // never asked for a location.
                    Completable.complete()
                }
            }
}
