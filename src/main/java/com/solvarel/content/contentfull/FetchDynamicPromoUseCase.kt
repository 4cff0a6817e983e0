/*
 * Fetches a dynamic promo as JSON from a given URL and writes its link or content into one stored
 * content offer. execute builds the request inside Single.fromCallable, so the network call and
 * the parse run only on subscription. Any failure in the URL, the HTTP status or the JSON becomes
 * an error of the returned Completable. On success, processDynamicPromo looks up the offer by code
 * inside a DbScheduler transaction, changes one field chosen by the promo type, and saves the
 * offer. The Completable finishes only when the after-transaction callback runs.
 */
package com.solvarel.content.contentfull

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.solrevik.button.db.DbScheduler
import com.solrevik.button.db.model.callhistory.ContentOfferStore
import com.solvarel.common.android.BuildProvider
import com.solvarel.content.contentfull.responses.DynamicPromo
import com.solvarel.content.model.network.getEnsuredPublisherCountryCodeIso
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.Callable

class FetchDynamicPromoUseCase(
    private val client: OkHttpClient,
    private val context: Context,
    private val objectMapper: ObjectMapper,
    private val buildProvider: BuildProvider,
    private val identity: IdentityRepository
) {

    fun execute(offerId: String, dynamicPromoUri: String): Completable {
        // add the country id to the promo url
        return Single.fromCallable(Callable {
            // HttpUrl.parse returns null for a malformed URI, and that null falls through to the
            // throw. setQueryParameter replaces any existing countryId instead of adding a second
            // one.
            val httpUrl = HttpUrl.parse(dynamicPromoUri)?.newBuilder()
                ?.setQueryParameter("countryId", identity.currentIdentity().getEnsuredPublisherCountryCodeIso(buildProvider))
                ?.build()
                ?: throw IllegalStateException("Can't parser dynamic promo url: $dynamicPromoUri")

            val request = Request.Builder().url(httpUrl).get().build()
            val response =
                FirebasePerfOkHttpClient.execute(client.newCall(request))
            // A 204 passes isSuccessful, because that check accepts any 2xx code, so it is
            // rejected here because it has no body to parse. The response is closed before
            // throwing, and on the success path string() reads and closes the body.
            val body = if (!response.isSuccessful || response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
                response.close()
                throw IOException("Failed to fetch dynamic promo")
            } else {
                response.body()?.string() ?: throw IOException("Failed to fetch dynamic promo")
            }

            // A JSON mapping failure thrown here also ends the Completable with an error.
            val dynamicPromo = objectMapper.readValue(body, DynamicPromo::class.java)

            // The pair carries offerId alongside the parsed promo into flatMapCompletable.
            return@Callable offerId to dynamicPromo
        })
            // process dynamic promo link to offer item
            .flatMapCompletable {
                processDynamicPromo(
                    offerId = it.first,
                    promo = it.second
                )
            }
    }

    /**
     * Completion is signalled only from the second Runnable, which DbScheduler calls after the
     * transaction Runnable. As a result, subscribers do not see completion until the offer update
     * has been written.
     */
    private fun processDynamicPromo(offerId: String, promo: DynamicPromo): Completable {
        return Completable.create {
            DbScheduler.runInTransactionThen(context, Runnable {

                // update offer links
                val offer = ContentOfferStore.findByCode(context, offerId)

                // The type picks the field: "QRCode" sets extra, "Link" sets phone, both from
                // link, while "Promocode" sets shortCode from content. Any other type changes
                // nothing, but the offer is still written back.
                when (promo.type) {
                    "QRCode" -> offer.extra = promo.link
                    "Link" -> offer.phone = promo.link
                    "Promocode" -> offer.shortCode = promo.content
                }

                ContentOfferStore.updateContentOfferItem(context, offer)
            }, Runnable {
                it.onComplete()
            })
        }
    }

}
