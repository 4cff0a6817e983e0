package com.solvarel.content.usecases.feeds

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Single
import retrofit2.Call

abstract class BaseFetchFeedUseCase(protected val loadFirstPageUseCase: LoadFeedFirstPageUseCase,
                                    protected val loadNextPageUseCase: LoadFeedNextPageUseCase,
                                    protected val saveUseCase: SaveFeedPageUseCase,
                                    identityRepository: IdentityRepository,
                                    buildProvider: BuildProvider) : BaseLoadContentUseCase(identityRepository, buildProvider) {

    // Loads the first page when starting over, otherwise the stored next page, then saves the result.
    protected inline fun execute(context: String, contextId: String, fromTheStart: Boolean,
                                 firstPageCall: (String) -> Call<List<M4Model>>): Single<FeedPageSuccessStatus> {
        // The lambda receives the country so each subclass builds its first-page request; the
        // next-page path never calls it and reads the stored URL instead.
        val page = if (fromTheStart) loadFirstPageUseCase.execute(firstPageCall(currentContextId))
                   else loadNextPageUseCase.execute(context, contextId)
        return page.flatMap { feedResponse ->
            saveUseCase.execute(feedResponse, context, contextId, fromTheStart).andThen(Single.fromCallable {
                // An empty nextPage means no further pages, so callers get LAST_PAGE.
                if (feedResponse.nextPage.isNotEmpty()) FeedPageSuccessStatus.OK else FeedPageSuccessStatus.LAST_PAGE
            })
        }
    }

    /**
     * The country a first page is requested for; the feed endpoints take it as their context.
     */
    protected val currentContextId: String
        get() = countryCode

    /**
     * Saves a loaded page under the given context and id, then reports whether more pages follow.
     */
    protected class SaveFeedPageMapper(private val useCase: BaseFetchFeedUseCase,
                                       private val context: String,
                                       private val contextId: String,
                                       private val fromTheStart: Boolean)
        : io.reactivex.functions.Function<FeedPageResponse, Single<FeedPageSuccessStatus>> {

        override fun apply(feedResponse: FeedPageResponse): Single<FeedPageSuccessStatus> =
            useCase.saveUseCase.execute(feedResponse, context, contextId, fromTheStart).andThen(Single.fromCallable {
                if (feedResponse.nextPage.isNotEmpty()) FeedPageSuccessStatus.OK else FeedPageSuccessStatus.LAST_PAGE
            })
    }

}
