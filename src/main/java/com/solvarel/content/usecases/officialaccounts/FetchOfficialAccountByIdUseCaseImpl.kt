/*
 * Fetches one official account by id by loading its model, then saving that model, as a single
 * Completable.
 */
package com.solvarel.content.usecases.officialaccounts

import io.reactivex.Completable

class FetchOfficialAccountByIdUseCaseImpl(
    private val loadUseCase: LoadOfficialAccountByIdUseCase,
    private val saveUseCase: SaveOfficialAccountUseCase
) : FetchOfficialAccountByIdUseCase {

    override fun execute(officialAccountId: String): Completable {
        // The save is subscribed only after the load emits a model; a load error skips the save
        // and fails the result.
        return loadUseCase.execute(officialAccountId)
            .flatMapCompletable { model -> saveUseCase.execute(model) }
    }
}
