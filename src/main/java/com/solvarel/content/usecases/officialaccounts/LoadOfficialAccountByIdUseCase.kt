package com.solvarel.content.usecases.officialaccounts

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.mapper.toM4
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Single

/**
 * Loads one official account from the API, for the user's country, as an M4 model ready to store.
 */
class LoadOfficialAccountByIdUseCase(
        private val api: OfficialAccountsApi,
        identityRepository: IdentityRepository,
        buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

    fun execute(officialAccountId: String): Single<M4Model> =
            api.getOfficialAccountById(officialAccountId, countryCode).map { it.toM4() }
}
