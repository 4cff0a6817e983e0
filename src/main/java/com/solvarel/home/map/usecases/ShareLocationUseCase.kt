/*
 * Turns location sharing on. When the device reports a connection, it sends a request with true
 * through the repository; a Some reply saves the sharing state locally and emits ALLOWED. A None
 * reply fails the Single with LoadFailedException, and with no connection it fails with
 * InternetNotConnectedException.
 */
package com.solvarel.home.map.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.home.map.InternetNotConnectedException
import com.solvarel.home.map.LoadFailedException
import com.solvarel.home.map.ShareLocationStatus
import com.solvarel.home.map.api.LocationShareRequest
import com.solvarel.home.map.data.MapRepository
import io.reactivex.Single
import java.util.concurrent.Callable

/**
 * Executes "Share location" use case.
 */
class ShareLocationUseCase(private val mapRepository: MapRepository,
                           private val networkConnectionProvider: NetworkConnectionProvider) {
    fun execute(): Single<ShareLocationStatus> {
        if (networkConnectionProvider.isConnected()) {
            return mapRepository.updateLocationSharing(LocationShareRequest(true))
                    .map {
                        when (it) {
                            is Some -> {
                                // The local state is written only once the reply is a Some, so a
                                // None reply or an upstream error leaves it unsaved.
                                mapRepository.saveSharingState(true)
                                ShareLocationStatus.ALLOWED
                            }
                            is None -> throw LoadFailedException()
                        }
                    }

        } else {
            // Single.fromCallable delays the throw until subscription, so execute returns normally
            // and the error reaches the subscriber's onError.
            return Single.fromCallable(ShareNoConnectionCallable)
        }
    }

    private object ShareNoConnectionCallable : Callable<ShareLocationStatus> {
        override fun call(): ShareLocationStatus = throw InternetNotConnectedException()
    }
}
