package com.solvarel.db.contacts.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import com.solvarel.db.VeonDao
import com.solvarel.db.contacts.entities.JidSeqEntity
import io.reactivex.Flowable

/**
 * Which jid a seq (phone hash) belongs to, and the other way round. A jid may have several seqs.
 */
@Dao
abstract class JidSeqDao : VeonDao {

    @Query("SELECT jid FROM jid_seq WHERE seq = :seq")
    abstract fun observeJidBySeq(seq: String): Flowable<List<String>>

    @Query("SELECT seq FROM jid_seq WHERE jid = :jid")
    abstract fun observeSeqByJid(jid: String): Flowable<List<String>>

    /** Stores the pairs; a pair already stored stays as it is. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun upsert(entities: List<JidSeqEntity>)

    @Query("DELETE FROM jid_seq")
    abstract fun clearAll()
}
