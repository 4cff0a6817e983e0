package com.solvarel.db.keyvalue.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * One stored value under its key.
 */
@Entity(tableName = "keys_and_values")
data class KeyValue(
    @PrimaryKey
    @ColumnInfo(name = "kv_key")
    val kvKey: String,
    @ColumnInfo(name = "kv_value")
    val kvValue: String
) : VeonEntity
