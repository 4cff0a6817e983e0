package com.solvarel.content.repositories

import com.solvarel.content.model.business.M4PreviewModel
import io.reactivex.Observable

/**
 * The main feed: the previews stored under the feed's fixed context.
 */
class TheFeedRepositoryImpl(private val m4PreviewsRepository: M4PreviewsRepository) : TheFeedRepository {

    override fun observeTheFeed(): Observable<List<M4PreviewModel>> = m4PreviewsRepository.observeTheFeed()
}
