package com.solvarel.mgm.invite.sms.limit.data

import com.solvarel.mgm.invite.sms.limit.source.SelectionRepository
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * How many invitees are selected on the invite screen, kept in memory while the screen's component
 * lives. Starts with nobody selected.
 */
class InvitationLimitUseCase : SelectionRepository {

    private val selection = BehaviorSubject.createDefault(0)

    override fun setSelection(selected: Int) = selection.onNext(selected)

    override fun observeSelection(): Observable<Int> = selection.hide()
}
