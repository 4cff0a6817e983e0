package com.solvarel.repositories

import io.reactivex.Completable

/**
 * The legacy call history.
 */
interface CallRepository {

    /** Deletes the call entries of these messages. */
    fun deleteWithMessageIds(messageIds: List<Long>): Completable
}
