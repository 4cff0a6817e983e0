/*
 * Persists an already built M4Model through ContentsRepository; completion and errors come from
 * the repository's Completable.
 */
package com.solvarel.content.usecases.contents

import com.solvarel.content.repositories.ContentsRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable

class SaveContentM4UseCase(
	private val contentsRepo: ContentsRepository
) {
	fun execute(model: M4Model): Completable {
		return contentsRepo.persist(model)
	}
}
