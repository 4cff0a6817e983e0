/*
 * Fetches one page of a collection's feed and stores it. A first page is built from the
 * collection-feed API call and given to the first-page loader. A later page is found by the
 * next-page loader from the collection-feed context and the collection id. Either way the page
 * goes through SaveFeedPageMapper, which emits the resulting FeedPageSuccessStatus.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.repositories.M4PreviewsRepository
import com.solvarel.content.repositories.CONTEXT_COLLECTION_FEED
import com.solvarel.content.usecases.feeds.BaseFetchFeedUseCase
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCase
import com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase
import com.solvarel.content.usecases.feeds.SaveFeedPageUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * Implementation of [FetchCollectionFeedUseCase]
 */
internal class FetchCollectionFeedUseCaseImpl @Inject constructor(
        private val api: OfficialAccountsApi,
        loadFirstPageUseCase: LoadFeedFirstPageUseCase,
        loadNextPageUseCase: LoadFeedNextPageUseCase,
        saveUseCase: SaveFeedPageUseCase,
        identityRepository: IdentityRepository,
        buildProvider: BuildProvider
) : BaseFetchFeedUseCase(loadFirstPageUseCase, loadNextPageUseCase, saveUseCase, identityRepository, buildProvider),
        FetchCollectionFeedUseCase {

    override fun execute(collectionId: String, fromTheStart: Boolean): Single<FeedPageSuccessStatus> {

        val context = M4PreviewsRepository.CONTEXT_COLLECTION_FEED

        val feedPageSingle =
                if (fromTheStart) {
                    // currentContextId comes from BaseFetchFeedUseCase and is sent with the
                    // collection id.
                    loadFirstPageUseCase.execute(api.getCollectionFeed(collectionId, currentContextId))
                } else {
                    // Only the context and the collection id are passed here; no API call is built
                    // for later pages.
                    loadNextPageUseCase.execute(context, collectionId)
                }

        // The mapper gets this use case, the same context and id used for loading, and the
        // fromTheStart flag.
        return feedPageSingle
                .flatMap(SaveFeedPageMapper(this, context, collectionId, fromTheStart))

    }

}
