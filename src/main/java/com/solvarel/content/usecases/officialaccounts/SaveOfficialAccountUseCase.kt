/*
 * Persists an official account model through the official accounts repository and returns that
 * repository's Completable unchanged.
 */
package com.solvarel.content.usecases.officialaccounts

import com.solvarel.content.repositories.OfficialAccountsRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable

class SaveOfficialAccountUseCase(
    private val officialAccountsRepo: OfficialAccountsRepository
) {

    fun execute(model: M4Model): Completable {
        return officialAccountsRepo.persist(model)
    }
}
