/*
 * Persists a collection model by passing it to the collections repository and returning that
 * repository's Completable as is.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.content.repositories.ContentCollectionsRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Completable

class SaveCollectionUseCase(
    private val collectionsRepository: ContentCollectionsRepository
) {

    fun execute(model: M4Model): Completable {
        return collectionsRepository.persist(model)
    }

}
