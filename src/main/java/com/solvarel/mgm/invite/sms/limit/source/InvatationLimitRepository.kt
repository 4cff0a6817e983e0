package com.solvarel.mgm.invite.sms.limit.source

import io.reactivex.Observable

/**
 * Holds the current invitation limit.
 */
interface InvatationLimitRepository {
    fun save(limit: InvitationLimit)

    /**
     * The stored limit, then each newly saved one.
     */
    fun observe(): Observable<InvitationLimit>
}
