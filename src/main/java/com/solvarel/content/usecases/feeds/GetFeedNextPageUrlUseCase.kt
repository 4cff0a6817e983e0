/*
 * Reads the next-page URL saved for a feed context and id from the key-value store.
 */
package com.solvarel.content.usecases.feeds

import com.solvarel.content.repositories.KeyValueRepository
import com.solvarel.content.usecases.getPageKeyFromContext
import io.reactivex.Maybe

class GetFeedNextPageUrlUseCase(private val keyValueRepo: KeyValueRepository) {

    /**
     * A stored empty string completes the Maybe empty, just as a missing key does.
     */
    fun execute(context: String, contextId: String): Maybe<String> =
            keyValueRepo.get(getPageKeyFromContext(context, contextId)).flatMap { if (it.value.isEmpty()) Maybe.empty() else Maybe.just(it.value) }

}
