/*
 * Runs a prepared first-page request inside a Single, turning failed status codes and missing
 * bodies into IOException errors that the Single emits, and pairs the feed with the next-page URL
 * read from the response headers.
 */
package com.solvarel.content.usecases.feeds

import com.jaldatro.common.logging.Logger
import com.solvarel.content.usecases.getNextPageHeaderValue
import com.solvarel.m3.model.M4Model
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

class LoadFeedFirstPageUseCaseImpl : LoadFeedFirstPageUseCase {

    override fun execute(apiCall: Call<List<M4Model>>): Single<FeedPageResponse> =
            Single.fromCallable {
                // This call blocks, so it runs on whichever scheduler subscribes to the Single.
                val response: Response<List<M4Model>> = apiCall.execute()
                if (!response.isSuccessful) {
                    Logger.d("Failed to connect to server: ${response.code()} :: ${response.errorBody()?.string() ?: "no error"}")
                    throw IOException("Network error or bad response code: ${response.code()}")
                }
                val feed = response.body()
                if (feed == null) {
                    Logger.d("Server returned null instead of feed")
                    throw IOException("Wrong feed response")
                }
                // An empty value is logged but still returned, and the feed fetch use case then
                // reports it as LAST_PAGE.
                val nextPage = getNextPageHeaderValue(response.headers())
                if (nextPage.isEmpty())
                    Logger.d("Server returned no next page in response.")
                FeedPageResponse(feed, nextPage)  // it will be saved by use case
            }

}
