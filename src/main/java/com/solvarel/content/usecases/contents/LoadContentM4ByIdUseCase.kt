/*
 * Loads one content item in M4Model form by id from OfficialAccountsApi and passes the inherited
 * country code.
 */
package com.solvarel.content.usecases.contents

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import com.solvarel.m3.model.M4Model
import io.reactivex.Single

class LoadContentM4ByIdUseCase(
	private val api: OfficialAccountsApi,
	identityRepository: IdentityRepository,
	buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

	/**Load API M4 content by its `id` string field*/
	fun execute(contentId: String): Single<M4Model> {
		// Returns the API's Single directly, so it adds no mapping or error handling of its own.
		return api.getContentM4ById(contentId, countryCode)
	}
}
