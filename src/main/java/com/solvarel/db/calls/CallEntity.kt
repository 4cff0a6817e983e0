package com.solvarel.db.calls

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * One call of the call history: when it started and ended, how it was answered, audio or video,
 * and who called whom.
 */
@Entity(tableName = "calls")
data class CallEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "call_id")
    val callId: Long,
    @ColumnInfo(name = "start_time")
    val startTime: Long,
    @ColumnInfo(name = "end_time")
    val endTime: Long,
    @ColumnInfo(name = "response_type")
    val responseType: String,
    @ColumnInfo(name = "media_type")
    val mediaType: String,
    val responder: String,
    val initiator: String
) : VeonEntity
