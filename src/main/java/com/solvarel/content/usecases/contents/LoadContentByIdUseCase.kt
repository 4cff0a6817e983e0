/*
 * Loads one content item by id from OfficialAccountsApi and passes the country code inherited from
 * BaseLoadContentUseCase.
 */
package com.solvarel.content.usecases.contents

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.ContentM3Model
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single

class LoadContentByIdUseCase(
	private val api: OfficialAccountsApi,
	identityRepository: IdentityRepository,
	buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

	/**Load API content by its `id` string field*/
	fun execute(contentId: String): Single<ContentM3Model> {
		// Returns the API's Single directly, so when the request runs and how it fails are defined
		// by that Single.
		return api.getContentById(contentId, countryCode)
	}
}
