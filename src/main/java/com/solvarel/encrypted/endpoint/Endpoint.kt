package com.solvarel.encrypted.endpoint

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A backend endpoint the app was told to use: its name (e.g. "xmpp") and URL.
 */
@Entity(tableName = "endpoints")
data class Endpoint(
        @PrimaryKey
        val key: String,
        val url: String
)
