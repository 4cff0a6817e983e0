package com.solvarel.encrypted.dao

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * One row of the turn_credentials table: the credentials of one jingle service type ("turn",
 * "httpstorage", "avatar"), the host they are for and the alternatives as serialized JSON.
 */
@Entity(tableName = "turn_credentials")
data class JingleCredentialsEntity(
        @PrimaryKey
        val type: String,
        val username: String,
        val password: String,
        val expireTimeMs: Long,
        @ColumnInfo(name = "uri")
        val host: String,
        val alternatives: String?
) {
    /** The stored column is named uri. */
    val uri: String
        get() = host
}
