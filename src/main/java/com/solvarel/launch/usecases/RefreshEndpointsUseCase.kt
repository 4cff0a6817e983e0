package com.solvarel.launch.usecases

import com.solvarel.common.prefs.Prefs
import com.solvarel.identity.IdentityRepository
import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Asks discovery again for the endpoints of the signed-in user's number when remote config has
 * flagged a refresh (VeonRemoteConfig stores the flag under REFRESH_ENDPOINTS_KEY), and stores
 * them. Without a flag or without a number it completes at once.
 */
class RefreshEndpointsUseCase(private val discoveryApi: DiscoveryApi,
                              private val identityRepository: IdentityRepository,
                              private val endpointStore: EndpointStore,
                              private val prefs: Prefs,
                              private val scheduler: Scheduler) {

    fun execute(): Completable = Completable.defer {
        val phone = identityRepository.identity?.fullPhoneDigits?.toString()
        if (!prefs.getBoolean(REFRESH_ENDPOINTS_KEY, false) || phone.isNullOrEmpty()) {
            return@defer Completable.complete()
        }
        RxJavaInterop.toV2Observable(discoveryApi.getEndpoints(phone))
                .subscribeOn(scheduler)
                .doOnNext { response ->
                    val config = response.body()
                    if (!response.isSuccessful || config == null) {
                        throw IllegalStateException("Discovery failed with HTTP ${response.code()}")
                    }
                    endpointStore.setEndpoints(config.endpoints)
                    prefs.putBoolean(REFRESH_ENDPOINTS_KEY, false)
                }
                .ignoreElements()
    }

    private companion object {
        /** Set by VeonRemoteConfig after a fetch when remote config asks for an endpoint refresh. */
        const val REFRESH_ENDPOINTS_KEY = "REFRESH_ENDPOINTS_KEY"
    }
}
