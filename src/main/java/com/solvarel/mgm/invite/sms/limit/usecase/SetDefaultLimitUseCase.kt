/*
 * Resets invite state by saving a default-constructed limit and setting the selection to zero.
 */
package com.solvarel.mgm.invite.sms.limit.usecase

import com.solvarel.mgm.invite.sms.limit.source.InvatationLimitRepository
import com.solvarel.mgm.invite.sms.limit.source.InvitationLimit
import com.solvarel.mgm.invite.sms.limit.source.SelectionRepository
import io.reactivex.Completable

class SetDefaultLimitUseCase(private val limitRepo: InvatationLimitRepository, private val selectionRepo: SelectionRepository) {

    fun execute(): Completable {
        // Both writes run only on subscription, limit first; if saving the limit throws, the
        // selection is left unchanged.
        return Completable.fromAction {
            limitRepo.save(InvitationLimit())
            selectionRepo.setSelection(0)
        }
    }
}
