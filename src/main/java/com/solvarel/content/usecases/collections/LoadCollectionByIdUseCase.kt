/*
 * Asks the official-accounts API for one collection by its id, together with the inherited
 * countryCode. The result comes back as a Single holding an M4Model.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Single

class LoadCollectionByIdUseCase(
    private val api: OfficialAccountsApi,
    identityRepository: IdentityRepository,
    buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

    /**
     * collectionId is passed on unchanged, and an empty id is not checked here. Errors from the
     * API call reach the caller through the Single.
     */
    fun execute(collectionId: String): Single<M4Model> =
        api.getCollectionById(collectionId, countryCode)
}
