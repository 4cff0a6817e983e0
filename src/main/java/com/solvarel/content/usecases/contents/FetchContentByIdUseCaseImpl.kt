/*
 * Fetches one content by id by loading it and then passing the loaded result to the save use case.
 * A load error ends the Completable without saving.
 */
package com.solvarel.content.usecases.contents

import io.reactivex.Completable

/**
 * Default implementation of [FetchContentByIdUseCase].
 *
 */
class FetchContentByIdUseCaseImpl(private val loadUseCase: LoadContentByIdUseCase,
                                  private val saveUseCase: SaveContentUseCase)
  : FetchContentByIdUseCase {

  override fun execute(contentId: String): Completable {
    return loadUseCase.execute(contentId).flatMapCompletable{ saveUseCase.execute(it) }
  }
}
