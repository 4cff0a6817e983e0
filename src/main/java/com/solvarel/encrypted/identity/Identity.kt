package com.solvarel.encrypted.identity

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The stored identity of the user: one row, keyed by its token id.
 */
@Entity(tableName = "identity")
data class Identity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "token_id")
        val tokenId: Int,
        @ColumnInfo(name = "veon_id")
        val accountId: String,
        val jid: String,
        val msisdn: String,
        @ColumnInfo(name = "first_name")
        val firstName: String,
        @ColumnInfo(name = "last_name")
        val lastName: String,
        val email: String,
        @ColumnInfo(name = "emailVerified")
        val isEmailVerified: Boolean,
        @ColumnInfo(name = "country_prefix")
        val countryPrefix: String,
        @ColumnInfo(name = "country_code_iso")
        val countryCodeIso: String,
        @ColumnInfo(name = "content_region")
        val contentRegion: String,
        @ColumnInfo(name = "is_new")
        val isNew: Boolean,
        @ColumnInfo(name = "discovery_enabled")
        val isDiscoveryEnabled: Boolean,
        @ColumnInfo(name = "location_enabled")
        val isLocationEnabled: Boolean,
        val avatar: String?
)
