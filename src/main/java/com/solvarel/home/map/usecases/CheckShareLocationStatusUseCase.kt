/*
 * Decides the location-sharing status. When offline, the result fails with
 * InternetNotConnectedException. If the user has never answered, it gives ASK_USER without asking
 * the repository. Otherwise the repository's answer maps to ALLOWED or NOT_ALLOWED. The
 * connectivity and answered checks run when execute is called, not when the Single is subscribed.
 */
package com.solvarel.home.map.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.home.map.InternetNotConnectedException
import com.solvarel.home.map.LoadFailedException
import com.solvarel.home.map.ShareLocationStatus
import com.solvarel.home.map.data.MapRepository
import io.reactivex.Single

class CheckShareLocationStatusUseCase(
        private val mapRepository: MapRepository,
        private val networkConnectionProvider: NetworkConnectionProvider
) {

    fun execute(): Single<ShareLocationStatus> {
        return if (!networkConnectionProvider.isConnected()) {
            // fromCallable delivers the exception to the subscriber as an error rather than
            // throwing from execute.
            Single.fromCallable<ShareLocationStatus> {
                throw InternetNotConnectedException()
            }
        } else {
            if (!mapRepository.hasUserAnswered()) {
                Single.just(ShareLocationStatus.ASK_USER)
            } else {
                mapRepository.checkLocationSharing()
                        .map { response ->
                            when (response) {
                                is Some -> if (response.value.isAllowed()) ShareLocationStatus.ALLOWED else ShareLocationStatus.NOT_ALLOWED
                                // An empty response from the repository becomes an error instead
                                // of a status.
                                None -> throw LoadFailedException()
                            }
                        }
            }
        }
    }
}
