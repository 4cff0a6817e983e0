package com.solvarel.mgm.invite.sms.limit.source

import io.reactivex.Observable

/**
 * Holds how many invitees are selected.
 */
interface SelectionRepository {
    fun setSelection(selected: Int)

    fun observeSelection(): Observable<Int>
}
