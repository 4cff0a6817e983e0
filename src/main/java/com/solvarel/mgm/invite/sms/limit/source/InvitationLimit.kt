package com.solvarel.mgm.invite.sms.limit.source

/**
 * The stored SMS invitation limit: total invitations allowed today and how many are used. The
 * default applies until the backend's limit is fetched.
 */
data class InvitationLimit(val total: Int = DEFAULT_TOTAL, val used: Int = 0) {
    companion object {
        const val DEFAULT_TOTAL = 10
    }
}
