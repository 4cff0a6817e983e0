/*
 * Turns an opened intent into a RetreiveInvitation by reusing the parser of
 * DynamicLinkInvitations, with the work delayed until subscription.
 */
package com.solvarel.mgm.invite.deeplink.impl

import android.content.Intent
import com.solvarel.mgm.invite.DynamicLinkInvitations
import com.solvarel.mgm.invite.deeplink.usecase.RetreiveInvitationCase
import io.reactivex.Single

/**
 * Reads the invitation id from the opened invitation link.
 */
class RetrieveInvitationCase : RetreiveInvitationCase {
    override fun execute(intent: Intent): Single<RetreiveInvitation> = Single.fromCallable {
        val invitationId = DynamicLinkInvitations.invitationIdOf(intent.data)
        // A null id and an empty one, as from invitationId= with no value, both count as no
        // invitation.
        if (invitationId.isNullOrEmpty()) {
            RetreiveInvitation.NoInvitationRetreived
        } else {
            RetreiveInvitation.InvitationRetreived(invitationId)
        }
    }
}
