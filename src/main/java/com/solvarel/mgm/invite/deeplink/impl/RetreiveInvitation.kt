package com.solvarel.mgm.invite.deeplink.impl

/**
 * The invitation an opened link carried, if any; value is the invitation id.
 */
sealed class RetreiveInvitation {
    object NoInvitationRetreived : RetreiveInvitation()

    data class InvitationRetreived(val value: String) : RetreiveInvitation()
}
