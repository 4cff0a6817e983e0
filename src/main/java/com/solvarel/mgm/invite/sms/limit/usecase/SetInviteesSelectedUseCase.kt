/*
 * Stores the given selection value in the selection repository, deferring the write until the
 * returned Completable is subscribed.
 */
package com.solvarel.mgm.invite.sms.limit.usecase

import com.solvarel.mgm.invite.sms.limit.source.SelectionRepository
import io.reactivex.Completable

class SetInviteesSelectedUseCase(private val repo: SelectionRepository) {

    fun execute(selected: Int): Completable {
        return Completable.fromAction {
            repo.setSelection(selected)
        }
    }
}
