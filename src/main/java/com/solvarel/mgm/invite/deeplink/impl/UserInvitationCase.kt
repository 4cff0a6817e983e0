package com.solvarel.mgm.invite.deeplink.impl

import android.content.Intent
import com.solvarel.mgm.InvitationInteractor
import com.solvarel.mgm.invite.deeplink.usecase.RetreiveInvitationCase
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single

/**
 * Reads the invitation of an invite deep link and, when there is one, hands the link to the
 * invitation interactor so that the invitation is completed for this user. A failure to complete
 * it does not hide the invitation found.
 */
class UserInvitationCase(private val invitationInteractor: InvitationInteractor) : RetreiveInvitationCase {

    private val retrieveInvitationCase = RetrieveInvitationCase()

    override fun execute(intent: Intent): Single<RetreiveInvitation> =
        retrieveInvitationCase.execute(intent).flatMap { retrieved: RetreiveInvitation ->
            if (retrieved is RetreiveInvitation.InvitationRetreived) {
                RxJavaInterop.toV2Completable(invitationInteractor.handleDeepLink(intent))
                    .onErrorComplete()
                    .toSingleDefault(retrieved)
            } else {
                Single.just(retrieved)
            }
        }
}
