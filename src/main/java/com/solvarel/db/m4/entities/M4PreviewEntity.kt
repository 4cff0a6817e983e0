package com.solvarel.db.m4.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity
import com.solvarel.db.m3.entities.MultimediaMessage

/**
 * A preview of an M4 entity inside a context (a feed, a collection...), at a position.
 */
@Entity(
    tableName = "meta_multimedia_message_previews",
    foreignKeys = [ForeignKey(
        entity = MultimediaMessage::class,
        parentColumns = ["local_id"],
        childColumns = ["m3_local_id_fk"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class M4PreviewEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "m4_local_id")
    val m4LocalId: Long,
    @ColumnInfo(name = "m4_entity_id")
    val m4EntityId: String,
    @ColumnInfo(name = "m4_type")
    val m4Type: String,
    @ColumnInfo(name = "m4_attributes")
    val m4Attributes: String,
    @ColumnInfo(name = "preview_context")
    val previewContext: String,
    @ColumnInfo(name = "preview_context_id")
    val previewContextId: String,
    @ColumnInfo(name = "preview_index")
    val previewIndex: Long,
    @ColumnInfo(name = "m3_local_id_fk")
    val m3LocalIdFk: Long
) : VeonEntity {

    /**
     * Read-only alias of m4Type; with no backing field, Room stores no column for it.
     */
    val type: String
        get() = m4Type
}
