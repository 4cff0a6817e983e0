package com.solvarel.encrypted.consent

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * One consent text the user was asked about, with the decision taken and how long it holds.
 */
@Entity(tableName = "consents")
data class Consent(
        @PrimaryKey
        @ColumnInfo(name = "text_id")
        val textId: String,
        val key: Int,
        val label: String,
        val text: String,
        @ColumnInfo(name = "settings_text")
        val settingsText: String,
        @ColumnInfo(name = "update_note")
        val updateNote: String?,
        @ColumnInfo(name = "update_text")
        val updateText: String?,
        val decision: String,
        val timestamp: Long,
        val ttl: Int,
        val etag: String?
)
