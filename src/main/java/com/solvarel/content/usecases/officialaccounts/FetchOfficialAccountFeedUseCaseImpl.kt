/*
 * Gets one page of an official account's feed and saves it. A true fromTheStart flag requests the
 * first page from the network API; a false flag asks the shared next-page loader to continue from
 * the stored feed. The api is kept as a field, while the loaders, saver, identity repository and
 * build provider go to BaseFetchFeedUseCase, whose inherited members this class reads.
 */
package com.solvarel.content.usecases.officialaccounts

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.repositories.M4PreviewsRepository
import com.solvarel.content.repositories.CONTEXT_OA_FEED
import com.solvarel.content.usecases.feeds.BaseFetchFeedUseCase
import com.solvarel.content.usecases.feeds.FeedPageSuccessStatus
import com.solvarel.content.usecases.feeds.LoadFeedFirstPageUseCase
import com.solvarel.content.usecases.feeds.LoadFeedNextPageUseCase
import com.solvarel.content.usecases.feeds.SaveFeedPageUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single

class FetchOfficialAccountFeedUseCaseImpl(
    private val api: OfficialAccountsApi,

    loadFirstPageUseCase: LoadFeedFirstPageUseCase,
    loadNextPageUseCase: LoadFeedNextPageUseCase,
    saveUseCase: SaveFeedPageUseCase,
    identityRepository: IdentityRepository,
    buildProvider: BuildProvider
) : BaseFetchFeedUseCase(
    loadFirstPageUseCase,
    loadNextPageUseCase,
    saveUseCase,
    identityRepository,
    buildProvider
), FetchOfficialAccountFeedUseCase {

    override fun execute(officialAccountId: String, fromTheStart: Boolean): Single<FeedPageSuccessStatus> {
        // The same feed context goes to the next-page loader and to the save mapper, so both refer
        // to the same stored feed.
        val context = M4PreviewsRepository.CONTEXT_OA_FEED

        val page = if (fromTheStart) {
            // currentContextId is inherited from the base class; it is not the context value
            // declared above.
            loadFirstPageUseCase.execute(api.getOfficialAccountFeed(officialAccountId, currentContextId))
        } else {
            loadNextPageUseCase.execute(context, officialAccountId)
        }

        // The mapper gets this use case, the context, the account id and the same fromTheStart
        // flag that chose the page source.
        return page.flatMap(BaseFetchFeedUseCase.SaveFeedPageMapper(this, context, officialAccountId, fromTheStart))
    }
}
