package com.solvarel.db.m3.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * An M3 (multimedia) message: its server id and the template its elements fill.
 */
@Entity(tableName = "multimedia_messages")
data class MultimediaMessage(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val localId: Long,
    @ColumnInfo(name = "multimedia_message_id")
    val multimediaMessageId: String,
    @ColumnInfo(name = "template_id")
    val templateId: String
) : VeonEntity
