/*
 * Loads the friends located inside a map rectangle and labels each one with a display name.
 * execute checks connectivity, asks MapDataRepository for an optional FeatureCollection and turns
 * an absent result into LoadFailedException. mapFeatures then resolves a name for each feature
 * that has a jabber id. It uses the contact name when there is one and falls back to the feature's
 * user name. It drops features whose name ends up blank and zips the rest into a new collection.
 */
package com.solvarel.home.map.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.common.response.GsonParserProvider
import com.solvarel.common.text.isNotNullOrEmpty
import com.solvarel.contacts.LoadContactNameUseCase
import com.solvarel.home.map.InternetNotConnectedException
import com.solvarel.home.map.LoadFailedException
import com.solvarel.home.map.ext.getJabberId
import com.solvarel.home.map.ext.getUserName
import com.solvarel.home.map.ext.setContactName
import com.solvarel.home.map.model.LatLng
import com.solvarel.home.map.data.MapDataRepository
import io.reactivex.Maybe
import io.reactivex.Single

class FriendsAroundMeUseCase(
    private val mapDataRepository: MapDataRepository,
    private val networkConnectionProvider: NetworkConnectionProvider,
    private val loadContactNameUseCase: LoadContactNameUseCase,
    private val parserProvider: GsonParserProvider,
) {
    fun execute(
        northWest: LatLng,
        southEast: LatLng
    ): Single<FeatureCollection> {
        // Connectivity is read when execute is called, not when the returned Single is subscribed,
        // so a later reconnect needs a new call.
        return if (networkConnectionProvider.isConnected) {
            mapDataRepository
                .getFriendsAroundMe(northWest, southEast)
                .map { featureCollection ->
                    when (featureCollection) {
                        is Some -> featureCollection.value
                        // A missing result reaches subscribers as an error, not as an empty
                        // collection.
                        None -> throw LoadFailedException()
                    }
                }
                .flatMap(::mapFeatures)
        } else {
            // Offline is reported through the Single's error path on subscription rather than
            // thrown from execute.
            Single.fromCallable { throw InternetNotConnectedException() }
        }
    }

    private fun mapFeatures(
        featureCollection: FeatureCollection,
    ): Single<FeatureCollection> {
        // A null feature list counts as empty, and features without a jabber id are skipped before
        // any lookup. Each remaining Maybe ends in Some(feature) or None via defaultIfEmpty.
        // Without that, one dropped name would make Maybe.zip complete empty and lose every
        // friend.
        val maybeFeatures = (featureCollection.features() ?: emptyList())
            .asSequence()
            .filter { it.getJabberId().isNotNullOrEmpty() }
            .map { feature ->
                loadContactNameUseCase
                    .execute(feature.getJabberId())
                    .toMaybe()
                    // Falls back to the feature's own user name when no contact name is known
                    .map { resultName ->
                        if (resultName.isEmpty()) {
                            feature.getUserName(parserProvider)
                        } else {
                            resultName
                        }
                    }
                    .onErrorReturn { feature.getUserName(parserProvider) }
                    .filter { it.isNotBlank() }
                    .map { name ->
                        feature.setContactName(name)
                        feature
                    }
                    .map<Optional<Feature>> { Some(it) }
                    .defaultIfEmpty(None)
            }
            .toList()

            // With no candidate features, the zip is skipped and an empty collection is returned
            // directly.
            return if (maybeFeatures.isEmpty()) {
                Single.just(FeatureCollection.fromFeatures(emptyArray()))
            } else {
                // The zip waits for every lookup and discards None entries. For example, three
                // friends where one name is blank give a two-feature collection.
                Maybe.zip(maybeFeatures) { result ->
                    FeatureCollection.fromFeatures(result.mapNotNull { (it as? Some<*>)?.value as? Feature })
                }
                    .toSingle(FeatureCollection.fromFeatures(emptyArray()))
            }
    }
}
