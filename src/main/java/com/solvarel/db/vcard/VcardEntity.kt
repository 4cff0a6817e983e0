package com.solvarel.db.vcard

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * The names a user published in its vCard, by jid.
 */
@Entity(tableName = "vcard")
data class VcardEntity(
    @PrimaryKey
    val jid: String,
    val firstname: String,
    val lastname: String
) : VeonEntity
