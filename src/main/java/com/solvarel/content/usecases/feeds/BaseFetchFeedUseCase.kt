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
        // The lambda receives baseUrl so each subclass builds its first-page request; the
        // next-page path never calls it and reads the stored URL instead.
        val page = if (fromTheStart) loadFirstPageUseCase.execute(firstPageCall(baseUrl))
                   else loadNextPageUseCase.execute(context, contextId)
        return page.flatMap { feedResponse ->
            saveUseCase.execute(feedResponse, context, contextId, fromTheStart).andThen(Single.fromCallable {
                // An empty nextPage means no further pages, so callers get LAST_PAGE.
                if (feedResponse.nextPage.isNotEmpty()) FeedPageSuccessStatus.OK else FeedPageSuccessStatus.LAST_PAGE
            })
        }
    }

}
