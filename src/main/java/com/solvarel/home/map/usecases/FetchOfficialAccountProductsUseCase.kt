/*
 * Loads an account's product offers through the map API and turns each returned entry into a
 * product model. The call fails fast when there is no network connection. execute checks
 * connectivity, calls getOffers, maps a successful response through mapToResult and holds the
 * result back briefly. Any failure is logged and replaced with LoadFailedException. mapToResult
 * uses findElement to pick payload elements by key.
 */
package com.solvarel.home.map.usecases

import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.home.map.InternetNotConnectedException
import com.solvarel.home.map.LoadFailedException
import com.solvarel.home.map.adapter.OfficialAccountProductModel
import com.solvarel.home.map.api.MapApi
import com.solvarel.m3.ImageSize
import com.solvarel.m3.gallery
import com.solvarel.m3.imageUrl
import com.solvarel.m3.model.M3ElementModel
import com.solvarel.m3.model.M4Model
import com.solvarel.m3.plainText
import com.solvarel.m3.text
import com.jaldatro.common.logging.Logger
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class FetchOfficialAccountProductsUseCase(
    private val mapApi: MapApi,
    private val networkConnectionProvider: NetworkConnectionProvider
) {

    companion object {
        private const val ANIM_DELAY = 500L
        private const val KEY_TITLE = "title"
        private const val KEY_BACKGROUND = "background"
        private const val KEY_OFFER_PRICE = "offerPrice"
        private const val KEY_RETAIL_PRICE = "retailPrice"
    }

    fun execute(officialAccountId: String?): Single<List<OfficialAccountProductModel>> {
        if (!networkConnectionProvider.isConnected()) {
            // The exception is raised only when the returned Single is subscribed, so callers see
            // it in their error path.
            return Single.fromCallable { throw InternetNotConnectedException() }
        }

        officialAccountId?.let {
            return mapApi.getOffers(it)
                .map { response ->
                    if (response.isSuccessful) {
                        // A successful response with a null body yields an empty list.
                        mapToResult(response.body())
                    } else {
                        throw LoadFailedException()
                    }
                }
                .delay(ANIM_DELAY, TimeUnit.MILLISECONDS)
                .doOnError { Logger.e("Error happened when GET offers called : ${it.message}") }
                .onErrorResumeNext { throw LoadFailedException() }
        }

        // A null id throws right away from execute instead of returning a failing Single.
        throw LoadFailedException()
    }

    private fun mapToResult(response: List<M4Model>?): List<OfficialAccountProductModel> {
        val products: MutableList<OfficialAccountProductModel> = mutableListOf()

        response?.forEach {
            val id = it.entityId
            // The title and image use !!, so an entry without the title key or a background image
            // throws NullPointerException inside map.
            val title = findElement(it.payload.elements, KEY_TITLE)?.plainText()?.text()!!
            val image = findElement(it.payload.elements, KEY_BACKGROUND)?.gallery()
                ?.payload
                ?.firstOrNull()?.imageUrl(ImageSize.MEDIUM)!!
            // The prices are optional and stay null when their key is absent.
            val offerPrice = findElement(it.payload.elements, KEY_OFFER_PRICE)?.plainText()?.text()
            val retailPrice = findElement(it.payload.elements, KEY_RETAIL_PRICE)?.plainText()?.text()

            products.add(OfficialAccountProductModel(id, title, image, retailPrice, offerPrice))
        }

        return products.toList()
    }

    /**
     * Scans the list in order and returns the first element whose key matches, so a duplicated key
     * resolves to its earliest occurrence; it returns null if none matches.
     */
    private fun findElement(elements: List<M3ElementModel>, identifier: String): M3ElementModel? {
        for (element in elements) {
            if (identifier == element.key) {
                return element
            }
        }

        return null
    }
}
