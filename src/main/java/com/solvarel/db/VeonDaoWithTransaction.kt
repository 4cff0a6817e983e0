package com.solvarel.db

import android.arch.persistence.room.Transaction

/**
 * A DAO whose generated implementation runs [runInTransaction] inside one database transaction.
 */
abstract class VeonDaoWithTransaction : VeonDao {

    @Transaction
    open fun runInTransaction(block: () -> Unit) {
        block()
    }
}
