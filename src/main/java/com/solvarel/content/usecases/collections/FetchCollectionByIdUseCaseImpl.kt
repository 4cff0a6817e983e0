/*
 * Loads a collection by id, then hands the loaded value to the save use case. The Completable
 * finishes when the save finishes. If loading fails, no save runs and the error passes down.
 */
package com.solvarel.content.usecases.collections

import io.reactivex.Completable
import javax.inject.Inject

internal class FetchCollectionByIdUseCaseImpl @Inject constructor(
        private val loadUseCase: LoadCollectionByIdUseCase,
        private val saveUseCase: SaveCollectionUseCase
) : FetchCollectionByIdUseCase {

    override fun execute(collectionId: String): Completable =
            loadUseCase.execute(collectionId)
                    .flatMapCompletable {
                        saveUseCase.execute(it)
                    }

}
