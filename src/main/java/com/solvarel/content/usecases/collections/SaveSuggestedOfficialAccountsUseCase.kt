/*
 * Saves suggested official accounts, given as a list of M4Model, through M4PreviewsRepository.
 * They are stored under the discover-collections context with the official-accounts context id,
 * and true is passed as the last argument.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.content.repositories.M4PreviewsRepository
import com.solvarel.content.repositories.CONTEXT_DISCOVER_COLLECTIONS
import com.solvarel.content.repositories.CONTEXT_ID_DISCOVER_OFFICIAL_ACCOUNTS
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable
import javax.inject.Inject

class SaveSuggestedOfficialAccountsUseCase @Inject constructor(
        private val m4PreviewsRepo: M4PreviewsRepository
) {

    fun execute(model: List<M4Model>): Completable = m4PreviewsRepo.persist(
            model,
            M4PreviewsRepository.CONTEXT_DISCOVER_COLLECTIONS,
            M4PreviewsRepository.CONTEXT_ID_DISCOVER_OFFICIAL_ACCOUNTS,
            true)
}
