/*
 * Wraps a GeoJSON FeatureCollection unchanged in the FeatureCollection result, though the declared
 * return type is the general VeonMapResult rather than that specific case.
 */
package com.solvarel.home.map

import com.mapbox.geojson.FeatureCollection
import io.reactivex.functions.Function

object FeatureCollectionMapper: Function<FeatureCollection, VeonMapResult> {

    override fun apply(it: FeatureCollection): VeonMapResult {
        return toResult(it)
    }

    private fun toResult(it: FeatureCollection): VeonMapResult {
        return VeonMapResult.FeatureCollection(it)
    }
}
