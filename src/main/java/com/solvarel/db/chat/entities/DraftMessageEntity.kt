/*
 * Declares the draft_messages table, which is tied to conversations through conversation_jid.
 */
package com.solvarel.db.chat.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.ForeignKey
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * The unsent text of a conversation; at most one per conversation, deleted with it.
 */
@Entity(
    tableName = "draft_messages",
    foreignKeys = [ForeignKey(
        entity = ConversationEntity::class,
        parentColumns = ["jid"],
        childColumns = ["conversation_jid"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("conversation_jid", unique = true)]
)
/**
 * The unique index turns a second draft for the same conversation into an insert conflict, and a
 * localId of 0 lets Room assign the key. conversation_jid must match an existing conversation jid
 * whenever foreign keys are enforced.
 */
data class DraftMessageEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id")
    val localId: Long,
    @ColumnInfo(name = "conversation_jid")
    val conversationJid: String,
    @ColumnInfo(name = "thread_id")
    val threadId: String,
    val payload: String?
) : VeonEntity
