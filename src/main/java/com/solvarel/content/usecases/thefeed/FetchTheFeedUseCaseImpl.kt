/*
 * Fetches one page of the official-accounts feed and saves it through the shared feed base class.
 * The fromTheStart flag picks the loader: the first page comes from an API request, while later
 * pages are loaded by the feed's fixed context and context id. Either result then goes to the same
 * save mapper, so both paths store pages under one context pair.
 */
package com.solvarel.content.usecases.thefeed

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.repositories.M4PreviewsRepository
import com.solvarel.content.repositories.observeContentCollections
import com.solvarel.content.repositories.observeTheFeed
import com.solvarel.content.usecases.feeds.BaseFetchFeedUseCase
import com.solvarel.content.usecases.feeds.BaseFetchFeedUseCase.SaveFeedPageMapper
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCase
import com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase
import com.solvarel.content.usecases.feeds.SaveFeedPageUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single

/**
 * Default implementation of the [FetchTheFeedUseCase].
 *
 */
class FetchTheFeedUseCaseImpl(private val api: OfficialAccountsApi,
                              loadFirstPageUseCase: LoadFeedFirstPageUseCase,
                              loadNextPageUseCase: LoadFeedNextPageUseCase,
                              saveUseCase: SaveFeedPageUseCase,
                              identityRepository: IdentityRepository,
                              buildProvider: BuildProvider)
  : BaseFetchFeedUseCase(loadFirstPageUseCase, loadNextPageUseCase,
    saveUseCase, identityRepository, buildProvider), FetchTheFeedUseCase {

  override fun execute(fromTheStart: Boolean): Single<FeedPageSuccessStatus> {
    val context = M4PreviewsRepository.CONTEXT_THE_FEED
    val contextId = M4PreviewsRepository.CONTEXT_ID_THE_FEED
    // Only the first page needs an API request built here. The next-page loader works from the
    // context pair alone.
    val loadPage = if (fromTheStart) {
      // load first page
      loadFirstPageUseCase.execute(api.getFirstPageOfTheFeed(currentContextId))
    } else {
      // load next page
      loadNextPageUseCase.execute(context, contextId)
    }
    // The mapper receives this use case, the same context pair and the fromTheStart flag used to
    // pick the loader. A load error skips saving.
    return loadPage.flatMap(SaveFeedPageMapper(this, context,
        contextId, fromTheStart))
  }
}
