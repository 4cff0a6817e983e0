package com.solvarel.content.usecases.collections

import com.solvarel.content.repositories.M4PreviewsRepository
import com.solvarel.content.repositories.CONTEXT_DISCOVER_COLLECTIONS
import com.solvarel.content.repositories.CONTEXT_ID_DISCOVER_COLLECTIONS
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Provides a method to persist model of suggested collections represented as an instance of a list of [M4Model]
 */
class SaveSuggestedCollectionsUseCase @Inject constructor(
        private val m4PreviewsRepo: M4PreviewsRepository
) {
    /**
     * Stored under the discover-collections context and flagged as coming from M3; suggested
     * official accounts share this context under another id.
     */
    fun execute(model: List<M4Model>): Completable = m4PreviewsRepo.persist(
            model,
            M4PreviewsRepository.CONTEXT_DISCOVER_COLLECTIONS,
            M4PreviewsRepository.CONTEXT_ID_DISCOVER_COLLECTIONS,
            true)
}
