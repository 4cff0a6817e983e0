/*
 * Fetches one M4 content by id by loading it and handing the result to the M4 save use case.
 * Saving starts only after a successful load.
 */
package com.solvarel.content.usecases.contents

import io.reactivex.Completable

/**
 * Default implementation of [FetchContentM4ByIdUseCase].
 *
 */
class FetchContentM4ByIdUseCaseImpl(private val loadUseCase: LoadContentM4ByIdUseCase,
                                    private val saveUseCase: SaveContentM4UseCase)
  : FetchContentM4ByIdUseCase {

  override fun execute(contentId: String): Completable {
    return loadUseCase.execute(contentId).flatMapCompletable{ saveUseCase.execute(it) }
  }
}
