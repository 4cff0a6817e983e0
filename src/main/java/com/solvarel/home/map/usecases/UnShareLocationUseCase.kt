/*
 * Turns location sharing off. With a connection, it sends a request with false through the
 * repository and maps the optional response through a stateless mapper object to NOT_ALLOWED,
 * failing with LoadFailedException on None. Without a connection, the returned Single fails with
 * InternetNotConnectedException when subscribed. Unlike the share path, this class never calls
 * saveSharingState.
 */
package com.solvarel.home.map.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.home.map.InternetNotConnectedException
import com.solvarel.home.map.LoadFailedException
import com.solvarel.home.map.ShareLocationStatus
import com.solvarel.home.map.api.LocationShareRequest
import com.solvarel.home.map.data.MapRepository
import io.reactivex.Single
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.concurrent.Callable

/**
 * Executes "Unshare location" use case.
 */
class UnShareLocationUseCase(
        private val mapRepository: MapRepository,
        private val networkConnectionProvider: NetworkConnectionProvider) {

    fun execute(): Single<ShareLocationStatus> {
        if (networkConnectionProvider.isConnected()) {
            return mapRepository.updateLocationSharing(LocationShareRequest(false))
                    .map(UnShareResponseMapper)

        } else {
            return Single.fromCallable(UnShareNoConnectionCallable)
        }
    }

    private object UnShareResponseMapper : Function<Optional<Response<ResponseBody>>, ShareLocationStatus> {
        override fun apply(response: Optional<Response<ResponseBody>>) = mapResponse(response)

        /**
         * Only whether a response is present is checked; its status code and body are not
         * inspected, so any Some yields NOT_ALLOWED.
         */
        private fun mapResponse(response: Optional<Response<ResponseBody>>) = when (response) {
            is Some -> ShareLocationStatus.NOT_ALLOWED
            is None -> throw LoadFailedException()
        }
    }

    /**
     * The exception is created inside call, so each subscription gets a fresh
     * InternetNotConnectedException.
     */
    private object UnShareNoConnectionCallable : Callable<ShareLocationStatus> {
        override fun call(): ShareLocationStatus = throw InternetNotConnectedException()
    }
}
