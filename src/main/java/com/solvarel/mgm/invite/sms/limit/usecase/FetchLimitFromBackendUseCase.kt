/*
 * Loads the invitation limit from the service, converts it with map and stores the result in the
 * limit repository.
 */
package com.solvarel.mgm.invite.sms.limit.usecase

import com.solvarel.common.rx.toV2Single
import com.solvarel.mgm.MgmService
import com.solvarel.mgm.invite.sms.limit.map
import com.solvarel.mgm.invite.sms.limit.source.InvatationLimitRepository
import io.reactivex.Completable

class FetchLimitFromBackendUseCase(private val limitRepo: InvatationLimitRepository, private val api: MgmService) {

    fun execute(): Completable = api.getInvitationLimit().toV2Single().flatMapCompletable {
        // Mapping and saving run inside fromAction, so an exception from either errors the
        // returned Completable, as a failed request does.
        Completable.fromAction {
            val model = map(it)
            limitRepo.save(model)
        }
    }
}
