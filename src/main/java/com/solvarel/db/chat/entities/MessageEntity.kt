package com.solvarel.db.chat.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity
import com.solvarel.db.m3.entities.MultimediaMessage

/**
 * A chat message with the times it passed each delivery stage. A multimedia message points at its
 * M3 message, and goes with it when that is deleted.
 */
@Entity(
    tableName = MessageEntity.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = MultimediaMessage::class,
        parentColumns = ["local_id"],
        childColumns = ["m3_local_id_fk"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("conversation_jid"), Index("m3_local_id_fk")]
)
data class MessageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = FIELD_ID)
    val localId: Long,
    @ColumnInfo(name = FIELD_MESSAGE_ID)
    val messageId: String,
    @ColumnInfo(name = FIELD_CONVERSATION_ID)
    val conversationJid: String,
    @ColumnInfo(name = "thread_id")
    val threadId: String?,
    @ColumnInfo(name = "from_jid")
    val fromJid: String,
    @ColumnInfo(name = "to_jid")
    val toJid: String,
    @ColumnInfo(name = "is_my_message")
    val isMyMessage: Boolean,
    @ColumnInfo(name = FIELD_TIMESTAMP)
    val createdTimestamp: Long,
    @ColumnInfo(name = FIELD_SUBMITTED_TIMESTAMP)
    val submittedTimestamp: Long?,
    @ColumnInfo(name = FIELD_DISPATCH_TIMESTAMP)
    val dispatchedTimestamp: Long?,
    @ColumnInfo(name = FIELD_DELIVERED_TIMESTAMP)
    val deliveredTimestamp: Long?,
    @ColumnInfo(name = FIELD_DISPLAYED_TIMESTAMP)
    val displayedTimestamp: Long?,
    @ColumnInfo(name = "error_timestamp")
    val errorTimestamp: Long?,
    @ColumnInfo(name = FIELD_TYPE)
    val type: MessageModelType,
    @ColumnInfo(name = FIELD_IS_M3)
    val category: MessageModelCategory,
    @ColumnInfo(name = FIELD_SNIPPET)
    val body: String?,
    @ColumnInfo(name = FIELD_MESSAGE_M3_ID)
    val m3LocalIdFk: Long?
) : VeonEntity {

    /** The M3 message of a multimedia message, null for text. */
    val messageM3Id: Long?
        get() = m3LocalIdFk

    companion object {
        const val TABLE_NAME = "messages"
        const val FIELD_ID = "local_id"
        const val FIELD_MESSAGE_ID = "message_id"
        const val FIELD_CONVERSATION_ID = "conversation_jid"
        const val FIELD_SUBJECT = "thread_id"
        const val FIELD_TIMESTAMP = "created_timestamp"
        const val FIELD_SUBMITTED_TIMESTAMP = "submitted_timestamp"
        const val FIELD_DISPATCH_TIMESTAMP = "dispatched_timestamp"
        const val FIELD_DELIVERED_TIMESTAMP = "delivered_timestamp"
        const val FIELD_DISPLAYED_TIMESTAMP = "displayed_timestamp"
        const val FIELD_TYPE = "type"
        /** The category says whether the message is multimedia (M3). */
        const val FIELD_IS_M3 = "category"
        const val FIELD_MESSAGE_M3_ID = "m3_local_id_fk"
        /** The text of the message. */
        const val FIELD_SNIPPET = "body"
        const val FIELD_SNIPPET_URI = "body"
        /** 0 for a received message. */
        const val FIELD_INCOMING = "is_my_message"
        /** The submitted time is set once a message is submitted (read). */
        const val FIELD_IS_SUBMITTED = "submitted_timestamp"
        /** The stage a message reached is the latest of its stage times. */
        const val FIELD_STATUS = "displayed_timestamp"
        const val FIELD_DURATION = "error_timestamp"
    }
}
