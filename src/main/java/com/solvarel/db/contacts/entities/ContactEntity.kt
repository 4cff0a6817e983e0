package com.solvarel.db.contacts.entities

import android.arch.persistence.room.Entity
import com.solvarel.db.VeonEntity

/**
 * A phone book contact, linked to a VEON user (seq, jid) once known.
 */
@Entity(tableName = "contacts", primaryKeys = ["contactPhoneLookup", "localUri"])
data class ContactEntity(
    val displayName: String?,
    val contactPhoneLookup: String,
    val seq: String?,
    val jid: String?,
    val localData: String?,
    val localUri: String,
    val updateTime: Long
) : VeonEntity
