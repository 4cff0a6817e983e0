/*
 * Downloads one feed page from a given URL and turns it into a FeedPageResponse. The work runs
 * lazily inside a Single, so nothing happens until subscription, and any exception thrown reaches
 * the subscriber as an error. The parsed item list is paired with the next-page link taken from
 * the headers.
 */
package com.solvarel.content.usecases.feeds

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.solvarel.common.android.BuildProvider
import com.solvarel.common.response.ParserProvider
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.content.usecases.getNextPageHeaderValue
import com.solvarel.identity.IdentityRepository
import com.solvarel.m3.JsonTypes
import com.solvarel.m3.model.M4Model
import com.jaldatro.common.logging.Logger
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

class LoadFeedPageFromUrlUseCase(
    private val client: OkHttpClient,
    private val parser: ParserProvider,
    identityRepository: IdentityRepository,
    buildProvider: BuildProvider,
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

    fun execute(pageUrl: String) = Single.fromCallable {
        // An unparsable URL makes HttpUrl.parse return null, and error() then throws
        // IllegalStateException. The countryCode value comes from BaseLoadContentUseCase.
        val request = HttpUrl.parse(pageUrl)
            ?.newBuilder()
            ?.addQueryParameter("country", countryCode)
            ?.build()
            ?.let { Request.Builder().url(it).get().build() }
            ?: error("Can't create next page url: $pageUrl")

        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))
        // On a non-2xx status the body is read only for the log line, then an IOException fails
        // the Single.
        if (!response.isSuccessful) {
            Logger.d("Failed to connect to server: ${response.code()} :: ${response.body()?.string() ?: "no error"}")
            throw IOException("Network error or bad response code: ${response.code()}")
        }

        val serverResponse = response.body()?.string()

        // A missing body and an empty string are both rejected here.
        if (serverResponse.isNullOrEmpty()) {
            Logger.d("Server returned null instead of feed: $pageUrl")
            throw IOException("Failed to fetch next page $pageUrl because of empty server response")
        }

        val feed = parser.parse<List<M4Model>>(serverResponse, JsonTypes.feedListType())
        val nextPageUrl = getNextPageHeaderValue(response.headers())

        FeedPageResponse(feed, nextPageUrl)
    }
}
