/*
 * Fetches map features inside a bounding box from MapApi and turns each HTTP response into an
 * optional GeoJSON FeatureCollection. Both queries format their corners with toQueryParam and pass
 * the response through mapResponse. Any error is logged and replaced by None, so subscribers never
 * receive onError.
 */
package com.solvarel.home.map.data

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.mapbox.geojson.FeatureCollection
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.home.map.api.MapApi
import com.solvarel.home.map.model.LatLng
import com.jaldatro.common.logging.Logger
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response

class MapDataRepositoryImpl(private val mapApi: MapApi) :
    MapDataRepository {

    override fun getFriendsAroundMe(northWest: LatLng, southEast: LatLng): Single<Optional<FeatureCollection>> =
        mapApi.getFriendsAroundMe(northWest.toQueryParam(), southEast.toQueryParam())
            .map { mapResponse(it) }
            .doOnError { Logger.error(it) }
            .onErrorReturnItem(None)

    override fun getOfficialAccountList(northWest: LatLng, southEast: LatLng): Single<Optional<FeatureCollection>> =
        mapApi.getOfficialAccounts(northWest.toQueryParam(), southEast.toQueryParam())
            .map { mapResponse(it) }
            .doOnError { Logger.report(it) }
            .onErrorReturnItem(None)

    /**
     * A successful response with a null or empty body gives Some of an empty collection, which
     * keeps "no features" apart from a failed request (None). Malformed JSON makes fromJson throw,
     * and the calling chain turns that into None too.
     */
    private fun mapResponse(response: Response<ResponseBody>): Optional<FeatureCollection> {
        return if (response.isSuccessful) {
            val json = response.body()?.string()

            if (json.isNotNullOrEmpty()) {
                Some(FeatureCollection.fromJson(json!!))
            } else {
                Some(FeatureCollection.fromFeatures(emptyArray()))
            }
        } else {
            None
        }
    }

    /**
     * Joins the corner with a comma, e.g. 52.5 and 13.4 give "52.5,13.4".
     */
    private fun LatLng.toQueryParam() = latitude.toString() + "," + longitude.toString()

}
