package com.solvarel.onboarding.discovery

import io.reactivex.Completable

/** Looks up the backend endpoints for the identity just saved, and stores them. */
interface DiscoveryRefreshEndpointsUseCase {
    fun refreshEndpoints(): Completable
}
