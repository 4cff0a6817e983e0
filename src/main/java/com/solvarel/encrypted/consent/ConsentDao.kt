/*
 * Room access to the consents table. insertAll replaces any row with the same text_id, and reads
 * and deletes select rows by a list of text ids or by key.
 */
package com.solvarel.encrypted.consent

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface ConsentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(consents: List<Consent>)

    @Query("DELETE FROM consents WHERE key = (:key)")
    fun deleteByKey(key: Int)

    @Query("DELETE FROM consents")
    fun deleteAll()

    @Query("SELECT * FROM consents WHERE text_id IN (:textIds)")
    fun getByTextIds(textIds: List<String>): List<Consent>

    /**
     * key is not the primary key, so several consents can share it; this returns all of them, and
     * deleteByKey removes all of them.
     */
    @Query("SELECT * FROM consents WHERE key = (:key)")
    fun getByKey(key: Int): List<Consent>
}
