/*
 * Room access to the stored identity. insert replaces a row that has the same token_id, and
 * getIdentity reads at most one row from the table.
 */
package com.solvarel.encrypted.identity

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import io.reactivex.Maybe

@Dao
interface IdentityDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(identity: Identity)

    /** The stored identity; completes empty when there is none. */
    @Query("SELECT * FROM identity LIMIT 1")
    fun getIdentity(): Maybe<Identity>
}
