package com.solvarel.db.content.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * Whether the user follows an official account, by the account's id.
 */
@Entity(tableName = "local_official_accounts")
data class LocalOfficialAccountEntity(
    @PrimaryKey
    @ColumnInfo(name = "local_oa_id_fk")
    val localOaIdFk: String,
    @ColumnInfo(name = "local_oa_follow_status")
    val localOaFollowStatus: String
) : VeonEntity
