/*
 * Maps multimedia_message_elements: each row is one element of a multimedia_messages row, linked
 * through m3_id_fk to that message's local_id. The CASCADE foreign key removes elements with their
 * message, and the index on m3_id_fk serves lookups by message.
 */
package com.solvarel.db.m3.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * One element of an M3 message; deleted with its message.
 */
@Entity(
    tableName = "multimedia_message_elements",
    foreignKeys = [ForeignKey(
        entity = MultimediaMessage::class,
        parentColumns = ["local_id"],
        childColumns = ["m3_id_fk"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("m3_id_fk")]
)
/**
 * M4BundleDao inserts elements with localId 0 so SQLite assigns the id, and sets m3IdFk to the
 * parent message's local id.
 */
data class M3ElementEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val localId: Long,
    @ColumnInfo(name = "element_id")
    val elementId: String,
    val type: String,
    val key: String,
    val code: String?,
    @ColumnInfo(name = "order_number")
    val orderNumber: Int,
    val caption: String?,
    val payload: String,
    @ColumnInfo(name = "m3_id_fk")
    val m3IdFk: Long
) : VeonEntity
