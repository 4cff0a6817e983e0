/*
 * Stores whether an official account is followed by handing the id and flag to the repository,
 * returning its Completable as is.
 */
package com.solvarel.content.usecases.officialaccounts

import com.solvarel.content.repositories.OfficialAccountsRepository
import io.reactivex.Completable

class SaveFollowOfficialAccountUseCase(
    private val officialAccountsRepository: OfficialAccountsRepository
) {

    fun execute(officialAccountId: String, isFollowing: Boolean): Completable {
        return officialAccountsRepository.setFollowingStatusFor(officialAccountId, isFollowing)
    }
}
