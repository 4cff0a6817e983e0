package com.solvarel.db.content.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * What the user did with a content item locally: whether it is saved.
 */
@Entity(tableName = "local_contents")
data class LocalContentEntity(
    @PrimaryKey
    @ColumnInfo(name = "local_content_id_fk")
    val localContentIdFk: String,
    @ColumnInfo(name = "is_saved")
    val isSaved: Boolean
) : VeonEntity
