package com.solvarel.content.usecases.feeds

import io.reactivex.Single

/**
 * Loads the page after the last one stored for a feed (context and contextId name the feed).
 */
interface LoadFeedNextPageUseCase {
    fun execute(context: String, contextId: String): Single<FeedPageResponse>
}
