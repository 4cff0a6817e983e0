/*
 * Declares the call-history queries that CallDao implements: an insert that returns the row id, a
 * newest-first live list and a full delete.
 */
package com.solvarel.db.calls

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import com.solvarel.db.VeonDao
import io.reactivex.Flowable

/**
 * The call history.
 */
@Dao
interface CallEntityDao : VeonDao {

    @Insert
    fun insert(call: CallEntity): Long

    @Query("SELECT * FROM calls ORDER BY start_time DESC")
    fun observeCalls(): Flowable<List<CallEntity>>

    @Query("DELETE FROM calls")
    fun clearAllCalls()
}
