/*
 * Sets the follow state of an official account by running the follow update, then saving the same
 * flag.
 */
package com.solvarel.content.usecases.officialaccounts

import io.reactivex.Completable

class ToggleFollowOfficialAccountUseCaseImpl(
    private val updateUseCase: FollowRepositoryUseCase,
    private val saveUseCase: SaveFollowOfficialAccountUseCase
) : ToggleFollowOfficialAccountUseCase {

    override fun execute(officialAccountId: String, follow: Boolean): Completable {
        // andThen subscribes to the save only after the update completes, so a failed update never
        // reaches the save.
        return updateUseCase.execute(officialAccountId, follow)
            .andThen(saveUseCase.execute(officialAccountId, follow))
    }
}
