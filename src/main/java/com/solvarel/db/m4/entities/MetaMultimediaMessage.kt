/*
 * Maps meta_multimedia_messages, keyed by m4EntityId, so storing the same entity id again targets
 * the same row. Each row points through m3_local_id_fk to the multimedia message holding its
 * content, and CASCADE deletes the row with that message.
 */
package com.solvarel.db.m4.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity
import com.solvarel.db.m3.entities.MultimediaMessage

/**
 * An M4 entity (content, offer, official account...) with its attributes, shown through the M3
 * message it points at.
 */
@Entity(
    tableName = "meta_multimedia_messages",
    foreignKeys = [ForeignKey(
        entity = MultimediaMessage::class,
        parentColumns = ["local_id"],
        childColumns = ["m3_local_id_fk"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class MetaMultimediaMessage(
    @PrimaryKey
    @ColumnInfo(name = "m4_entity_id")
    val m4EntityId: String,
    @ColumnInfo(name = "m4_type")
    val m4Type: String,
    @ColumnInfo(name = "m4_attributes")
    val m4Attributes: String,
    @ColumnInfo(name = "m3_local_id_fk")
    val m3LocalIdFk: Long
) : VeonEntity {

    /**
     * id, type and attributes return the column values under shorter names; they have no backing
     * fields, so they add no columns.
     */
    val id: String
        get() = m4EntityId

    val type: String
        get() = m4Type

    val attributes: String
        get() = m4Attributes
}
