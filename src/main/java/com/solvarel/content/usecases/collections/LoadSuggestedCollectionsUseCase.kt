/*
 * Requests the suggested collections for the inherited countryCode from the official-accounts API.
 * It emits them as a list of M4Model that FetchSuggestedCollectionsUseCaseImpl then saves.
 */
package com.solvarel.content.usecases.collections

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Single

class LoadSuggestedCollectionsUseCase(
    private val api: OfficialAccountsApi,
    identityRepository: IdentityRepository,
    buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

    /**
     * The list is passed on as the API returns it, with no filtering or sorting.
     */
    fun execute(): Single<List<M4Model>> =
        api.getSuggestedCollections(countryCode)
}
