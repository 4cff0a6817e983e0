package com.solvarel.mgm.invite.sms.limit

/**
 * What the invitation limit view asks for.
 */
sealed class InvitationLimitIntention {
    /** Reset the limit and the selection to their defaults. */
    object SetDefaults : InvitationLimitIntention()

    /** Load the limit from the backend and start showing it. */
    object Initialize : InvitationLimitIntention()

    /** The user now has [count] invitees selected. */
    data class UsersSelected(val count: Int) : InvitationLimitIntention()
}
