package com.solvarel.db.chat.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * A conversation, keyed by the bare jid of the other side.
 */
@Entity(tableName = "conversations")
data class ConversationEntity(
    @PrimaryKey
    val jid: String,
    @ColumnInfo(name = "thread_id")
    val threadId: String?,
    val subject: String?,
    val isActive: Boolean,
    @ColumnInfo(name = "created_timestamp")
    val createdTimestamp: Long,
    @ColumnInfo(name = "closed_timestamp")
    val closedTimestamp: Long?,
    @ColumnInfo(name = "last_message_timestamp")
    val lastMessageTimestamp: Long,
    @ColumnInfo(name = "unread_count")
    val unreadCount: Int,
    val type: ConversationType,
    @ColumnInfo(name = "last_message_text")
    val lastMessageText: String?,
    @ColumnInfo(name = "welcome_message")
    val welcomeMessage: String?
) : VeonEntity
