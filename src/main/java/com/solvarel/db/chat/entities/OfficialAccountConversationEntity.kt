package com.solvarel.db.chat.entities

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.Index
import android.arch.persistence.room.PrimaryKey
import com.solvarel.db.VeonEntity

/**
 * Links a conversation to the official account it is held with, one to one.
 */
@Entity(
    tableName = "official_account_conversation",
    indices = [Index("official_account_id", unique = true)]
)
data class OfficialAccountConversationEntity(
    @PrimaryKey
    @ColumnInfo(name = "conversation_jid")
    val conversationJid: String,
    @ColumnInfo(name = "official_account_id")
    val officialAccountId: String
) : VeonEntity
