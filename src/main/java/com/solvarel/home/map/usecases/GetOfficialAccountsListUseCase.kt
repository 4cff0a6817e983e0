/*
 * Fetches the official account features inside a map rectangle from MapDataRepository, but only
 * when the network is connected. An offline device gets InternetNotConnectedException, and an
 * absent repository result gets LoadFailedException, both delivered through the Single.
 */
package com.solvarel.home.map.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import com.mapbox.geojson.FeatureCollection
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.home.map.InternetNotConnectedException
import com.solvarel.home.map.LoadFailedException
import com.solvarel.home.map.model.LatLng
import com.solvarel.home.map.data.MapDataRepository
import io.reactivex.Single

class GetOfficialAccountsListUseCase(
    private val mapDataRepository: MapDataRepository,
    private val networkConnectionProvider: NetworkConnectionProvider,
) {
    fun execute(
        northWest: LatLng,
        southEast: LatLng
    ): Single<FeatureCollection> {
        // The connection state is sampled once at call time, not on subscription.
        return if (networkConnectionProvider.isConnected) {
            mapDataRepository
                .getOfficialAccountList(northWest, southEast)
                .map { featureCollection ->
                    when (featureCollection) {
                        is Some -> featureCollection.value
                        // An absent result becomes an error rather than an empty collection.
                        None -> throw LoadFailedException()
                    }
                }
        } else {
            Single.fromCallable { throw InternetNotConnectedException() }
        }
    }
}
