/*
 * Room DAO for keys_and_values, where kv_key is the primary key, so a key holds at most one value.
 */
package com.solvarel.db.keyvalue

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.solvarel.db.VeonDaoWithTransaction
import com.solvarel.db.keyvalue.entities.KeyValue
import io.reactivex.Maybe

/**
 * Values stored under string keys; a key holds one value.
 */
@Dao
abstract class KeyValueDao : VeonDaoWithTransaction() {

    /**
     * REPLACE overwrites the row with the same kv_key, so inserting a key again changes its value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(keyValue: KeyValue)

    @Query("DELETE FROM keys_and_values")
    abstract fun deleteAll()

    /**
     * Completes empty when no row has this key.
     */
    @Query("SELECT * FROM keys_and_values WHERE kv_key = :key")
    abstract fun findByKey(key: String): Maybe<KeyValue>
}
