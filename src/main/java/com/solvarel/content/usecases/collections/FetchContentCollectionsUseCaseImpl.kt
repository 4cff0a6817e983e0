/*
 * Loads one page of the collections feed and then saves it. When starting fresh, it asks the
 * collections endpoint for data through the first-page loader. Otherwise the next-page loader
 * continues the feed for the collections context. Either result then goes to SaveFeedPageMapper,
 * so a page is saved only after it loads.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.repositories.M4PreviewsRepository
import com.solvarel.content.repositories.CONTEXT_COLLECTIONS
import com.solvarel.content.repositories.CONTEXT_ID_COLLECTIONS
import com.solvarel.content.usecases.feeds.BaseFetchFeedUseCase
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCase
import com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase
import com.solvarel.content.usecases.feeds.SaveFeedPageUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single

class FetchContentCollectionsUseCaseImpl(
    private val api: OfficialAccountsApi,
    loadFirstPageUseCase: LoadFeedFirstPageUseCase,
    loadNextPageUseCase: LoadFeedNextPageUseCase,
    saveUseCase: SaveFeedPageUseCase,
    identityRepository: IdentityRepository,
    buildProvider: BuildProvider
) : BaseFetchFeedUseCase(loadFirstPageUseCase, loadNextPageUseCase, saveUseCase, identityRepository, buildProvider),
    FetchContentCollectionsUseCase {

    /**
     * fromTheStart true restarts the feed and false continues it. If the load fails, flatMap
     * passes the error downstream and the save mapper never runs.
     */
    override fun execute(fromTheStart: Boolean): Single<FeedPageSuccessStatus> {
        // This context and id pair is given to both the next-page loader and the save mapper, so
        // continuing and saving use the same feed key.
        val context = M4PreviewsRepository.CONTEXT_COLLECTIONS
        val contextId = M4PreviewsRepository.CONTEXT_ID_COLLECTIONS
        return if (fromTheStart) {
            loadFirstPageUseCase
                .execute(api.getCollections(currentContextId))
        } else {
            loadNextPageUseCase.execute(context, contextId)
        }.flatMap(
            SaveFeedPageMapper(
                this,
                context,
                contextId,
                fromTheStart
            )
        )
    }
}
