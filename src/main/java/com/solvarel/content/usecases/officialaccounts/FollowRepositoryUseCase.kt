/*
 * Sends either a follow or an unfollow request for one official account, chosen by the flag, and
 * returns the API's Completable without subscribing to it. The user id and country come from the
 * stored identity at the moment execute runs, and countryCode comes from the base class.
 */
package com.solvarel.content.usecases.officialaccounts

import com.solvarel.common.android.BuildProvider
import com.solvarel.content.model.network.OfficialAccountsApi
import com.solvarel.content.usecases.BaseLoadContentUseCase
import com.solvarel.identity.IdentityRepository
import io.reactivex.Completable

/**
 * Tells the server that the user follows (or no longer follows) an official account.
 */
class FollowRepositoryUseCase(
        private val api: OfficialAccountsApi,
        identityRepository: IdentityRepository,
        buildProvider: BuildProvider
) : BaseLoadContentUseCase(identityRepository, buildProvider) {

    fun execute(officialAccountId: String, follow: Boolean): Completable {
        val identity = identityRepository.identity
        val userId = identity.profileId
        // A missing country code is sent as an empty string rather than null.
        val countryId = identity.countryCode?.toString() ?: ""
        return if (follow) api.followOfficialAccount(officialAccountId, userId, countryId, countryCode)
        else api.unfollowOfficialAccount(officialAccountId, userId, countryId, countryCode)
    }
}
