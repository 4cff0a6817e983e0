/*
 * Builds a per-user promo URL, fetches it with a blocking GET inside a deferred Single, and maps
 * the reply to an OfferPromoModel. Each failure is thrown inside the callable, so subscribers
 * receive it as the Single's error. A 204 reply yields the no-promo type, and other successful
 * replies must carry a body that parses.
 */
package com.solvarel.content.usecases.contents

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.solvarel.common.android.BuildProvider
import com.solvarel.common.response.ParserProvider
import com.solvarel.content.model.business.OfferPromoModel
import com.solvarel.content.model.network.DynamicPromoResponse
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.HttpURLConnection

private const val SUCCEED_STATUS_WITH_CODE = HttpURLConnection.HTTP_NO_CONTENT

/**
 * Used both for a 204 reply and for any promo type the mapping below does not recognise.
 */
private const val PROMO_TYPE_NONE = "no_promos_left"
internal const val PROMO_TYPE_PROMO_CODE = "promo_code"
internal const val PROMO_TYPE_EXTERNAL_LINK = "external_link"
private const val PROMO_TYPE_BARCODE = "barcode"

private const val ERROR_VEON_ID_ABSENT = "VeonId doesn't exist yet (or already)."

class FetchDynamicOfferPromoUseCase(
	private val client: OkHttpClient,
	private val parser: ParserProvider,
	identityRepository: IdentityRepository,
	buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

	/**Fetch dynamic offer promo from provided url string*/
	fun execute(offerId: String, dynamicPromoUri: String): Single<OfferPromoModel> {
		return Single.fromCallable {
			val idmId = identityRepository.getIdentity().note

			// A null or empty note fails before any request is built.
			if (idmId == null || idmId.isEmpty()) {
				throw IllegalStateException(ERROR_VEON_ID_ABSENT)
			}

			// Replaces every case-sensitive occurrence of the placeholder; a template without it
			// is used unchanged.
			val url = dynamicPromoUri.replace("{idm_id}", idmId, false)
			// Null when the URL cannot be parsed, which the following check turns into
			// IllegalArgumentException.
			val httpUrl = HttpUrl.parse(url)
				?.newBuilder()?.addQueryParameter("countryId", countryCode)
				?.build()

			if (httpUrl == null) {
				// can fail only if dynamicPromoUri is wrong
				throw IllegalArgumentException("Can't parse dynamic promo url: $url for offer with id: $offerId")
			}

			val request = Request.Builder()
				.url(httpUrl)
				.get()
				.build()
			// Synchronous call that runs on the thread executing the callable.
			val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

			if (!response.isSuccessful()) {
				response.close()
				throw IOException("Failed to fetch dynamic promo for $offerId with code: ${response.code()}")
			}

			// OkHttp counts 204 as successful, so this branch is only reached after the check
			// above.
			if (response.code() == SUCCEED_STATUS_WITH_CODE) {
				response.close()
				// no promos available
				OfferPromoModel(offerId, PROMO_TYPE_NONE, null)
			} else {
				val body = response.body()?.string()
				if (body.isNullOrEmpty()) {
					throw IOException("Failed to fetch dynamic promo for $offerId because of empty body")
				} else {
					// A null parse result throws NullPointerException, which the Single reports as
					// its error.
					val dynamicPromo = parser.parse(body, DynamicPromoResponse::class.java)!!
					// QRCode and Link take the url field, and Promocode takes code; any other
					// type, null included, gives no promo with a null value.
					val (type, value) = when (dynamicPromo.type) {
						"QRCode" -> PROMO_TYPE_BARCODE to dynamicPromo.url
						"Link" -> PROMO_TYPE_EXTERNAL_LINK to dynamicPromo.url
						"Promocode" -> PROMO_TYPE_PROMO_CODE to dynamicPromo.code
						else -> PROMO_TYPE_NONE to null
					}
					OfferPromoModel(offerId, type, value)
				}
			}
		}
	}
}
