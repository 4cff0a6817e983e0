package com.solvarel.logout

import io.reactivex.Completable

/**
 * Stops the legacy network service's session before the app is left logged out.
 */
interface LogoutUseCase {

    /**
     * Completes once the network service has sent its logout; fails with [NetworkServiceFailed]
     * when the service reports it could not.
     */
    fun execute(): Completable
}
