package com.solvarel.onboarding.discovery

import com.solvarel.identity.IdentityRepository
import com.jaldatro.veon.sdk.onboarding.discovery.DiscoveryApi
import com.jaldatro.veon.sdk.onboarding.endpoints.EndpointStore
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Asks discovery for the endpoints of the number the identity holds now (the one the user just
 * entered) and stores them; fails when discovery answers with an error or without a config.
 */
class DiscoveryRefreshEndpointsUseCaseImpl(
    private val discoveryApi: DiscoveryApi,
    private val identityRepository: IdentityRepository,
    private val endpointStore: EndpointStore,
    private val scheduler: Scheduler
) : DiscoveryRefreshEndpointsUseCase {

    override fun refreshEndpoints(): Completable = Completable.defer {
        val phone = identityRepository.identity?.fullPhoneDigits?.toString()
        if (phone.isNullOrEmpty()) {
            return@defer Completable.error(IllegalStateException("No phone number to discover endpoints for"))
        }
        RxJavaInterop.toV2Observable(discoveryApi.getEndpoints(phone))
            .subscribeOn(scheduler)
            .doOnNext { response ->
                val config = response.body()
                if (!response.isSuccessful || config == null) {
                    throw IllegalStateException("Discovery failed with HTTP ${response.code()}")
                }
                endpointStore.setEndpoints(config.endpoints)
            }
            .ignoreElements()
    }
}
