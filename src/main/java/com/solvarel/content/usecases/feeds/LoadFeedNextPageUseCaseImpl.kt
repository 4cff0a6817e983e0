/*
 * Loads the next feed page from the URL stored for a context and id.
 */
package com.solvarel.content.usecases.feeds

import io.reactivex.Single

class LoadFeedNextPageUseCaseImpl(
        private val getFeedNextPageUrlUseCase: GetFeedNextPageUrlUseCase,
        private val loadFeedPageFromUrlUseCase: LoadFeedPageFromUrlUseCase
) : LoadFeedNextPageUseCase {

    override fun execute(context: String, contextId: String): Single<FeedPageResponse> =
            getFeedNextPageUrlUseCase.execute(context, contextId)
                    .toSingle("")
                    .flatMap {
                        if (it.isEmpty()) Single.just(FeedPageResponse.empty())
                        else loadFeedPageFromUrlUseCase.execute(it)
                    }

}
