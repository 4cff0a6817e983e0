package com.solvarel.mgm.invite.sms.limit.data

import com.solvarel.mgm.invite.sms.limit.source.InvatationLimitRepository
import com.solvarel.mgm.invite.sms.limit.source.InvitationLimit
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The invitation limit last saved (the default one until the backend answers), kept in memory.
 */
class InvitationLimitRepository : InvatationLimitRepository {

    private val limit = BehaviorSubject.createDefault(InvitationLimit())

    override fun save(limit: InvitationLimit) = this.limit.onNext(limit)

    override fun observe(): Observable<InvitationLimit> = limit.hide()
}
