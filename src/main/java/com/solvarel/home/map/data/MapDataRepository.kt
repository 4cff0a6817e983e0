package com.solvarel.home.map.data

import com.gojuno.koptional.Optional
import com.mapbox.geojson.FeatureCollection
import com.solvarel.home.map.model.LatLng
import io.reactivex.Single

/**
 * What the map shows inside a bounding box; None when it could not be loaded.
 */
interface MapDataRepository {

    fun getFriendsAroundMe(northWest: LatLng, southEast: LatLng): Single<Optional<FeatureCollection>>

    fun getOfficialAccountList(northWest: LatLng, southEast: LatLng): Single<Optional<FeatureCollection>>
}
