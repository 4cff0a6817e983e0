/*
 * Converts a network ContentM3Model with toM4 before persisting it, so the repository receives the
 * same type that SaveContentM4UseCase stores.
 */
package com.solvarel.content.usecases.contents

import com.solvarel.content.model.mapper.toM4
import com.solvarel.content.model.network.ContentM3Model
import com.solvarel.content.repositories.ContentsRepository
import io.reactivex.Completable

class SaveContentUseCase(
	private val contentsRepo: ContentsRepository
) {
	fun execute(model: ContentM3Model): Completable {
		return contentsRepo.persist(model.toM4())
	}
}
