/*
 * Room DAO over the contacts table that reads contacts, splits them by a timestamp cutoff and
 * merges sync results into the table. updateSyncedContacts reads every stored contact, builds the
 * rows to write in memory and writes them with REPLACE inside one transaction. Rows it leaves out
 * of that list stay as they are stored. addNotSyncedContacts inserts with IGNORE instead, so an
 * existing conflicting row keeps its data.
 */
package com.solvarel.db.contacts.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction
import com.solvarel.db.contacts.entities.ContactEntity
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class ContactsDao {
    @Query("SELECT * FROM contacts")
    abstract fun getAllContacts(): List<ContactEntity>

    /**
     * A row whose timestamp equals expireTime counts as valid here and not as expired.
     */
    @Query("SELECT * FROM contacts WHERE timestamp >= :expireTime")
    abstract fun getAllValidContacts(expireTime: Long): Single<List<ContactEntity>>

    @Query("SELECT * FROM contacts WHERE timestamp < :expireTime")
    abstract fun getAllExpiredContacts(expireTime: Long): Single<List<ContactEntity>>

    @Query("DELETE FROM contacts")
    abstract fun clearAll()

    @Query("SELECT * FROM contacts WHERE msisdn=:bareJid LIMIT 1")
    abstract fun getContactByJid(bareJid: String): Maybe<ContactEntity>

    // Adds unknown contacts and refreshes known ones whose sync result is not older
    @Transaction
    open fun updateSyncedContacts(contacts: List<SyncResult>) {
        // Stored contacts are grouped by jid, so one bare id can match several rows.
        val contactsMap = getAllContacts()
            .groupBy { it.jid }

        contacts
            .fold(mutableListOf<ContactEntity>()) { acc, syncResult ->
                val contact = contactsMap[syncResult.bareJid]?.find { it.localUri == syncResult.jid }

                if (contact == null) {
                    acc.add(ContactEntity(
                        syncResult.name ?: syncResult.nickname,
                        syncResult.jid,
                        null,
                        syncResult.bareJid,
                        null,
                        syncResult.jid,
                        syncResult.updated
                    ))
                } else if (syncResult.updated >= contact.updateTime) {
                    // The update wins on ties: with a stored time of 100, an update at 100 is
                    // written and one at 99 is dropped.
                    acc.add(contact.copy(
                        displayName = syncResult.name ?: syncResult.nickname,
                        updateTime = syncResult.updated
                    ))
                }

                acc
            }.also {
                // Rows built in this pass are written with REPLACE, so a refreshed contact
                // overwrites its stored row.
                insertContactsReplaceConflicts(it)
            }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertContactsReplaceConflicts(
        contacts: Collection<ContactEntity>
    )

    /**
     * Rows that conflict with stored ones are skipped, so synced data is never overwritten here.
     */
    @Transaction
    open fun addNotSyncedContacts(
        contacts: List<ContactEntity>
    ) = insertContactsIgnoreConflicts(contacts)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insertContactsIgnoreConflicts(
        contacts: Collection<ContactEntity>
    )
}
