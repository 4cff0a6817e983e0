/*
 * Room DAO for the vcard table, keyed by jid.
 */
package com.solvarel.db.vcard

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.solvarel.db.VeonDao
import io.reactivex.Maybe

/**
 * The vCards of users, by jid.
 */
@Dao
abstract class VcardDao : VeonDao {

    /**
     * REPLACE means storing a vCard for a jid already present overwrites its names.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vcard: VcardEntity)

    @Query("DELETE FROM vcard")
    abstract fun deleteAll()

    /**
     * Completes empty when no vCard has this jid.
     */
    @Query("SELECT * FROM vcard WHERE jid = :jid")
    abstract fun findByJid(jid: String): Maybe<VcardEntity>
}
