/*
 * Stores a fetched page by passing its items and next-page link, with the context values and start
 * flag, to the previews repository as one Completable.
 */
package com.solvarel.content.usecases.feeds

import com.solvarel.content.repositories.M4PreviewsRepository
import io.reactivex.Completable

class SaveFeedPageUseCaseImpl(
    private val previewsRepo: M4PreviewsRepository,
) : SaveFeedPageUseCase {
    override fun execute(
        response: FeedPageResponse,
        context: String,
        contextId: String,
        fromTheStart: Boolean,
    ): Completable {
        return previewsRepo.persistWithNextPage(
            response.feed, context, contextId, fromTheStart, response.nextPage
        )
    }
}
