/*
 * Maps rows of the conversation item table to ChatSummary values. COLUMNS is the projection a
 * query must request, and CHAT_SUMMARY_BY_ID_SELECTION filters that query to one row id.
 * Cursor.toChatSummary then reads the current row by column name, so every column it reads must be
 * in the projection.
 */
package com.solvarel.repositories

import android.database.Cursor
import com.solrevik.button.db.model.dao.ConversationItemDao
import com.solvarel.common.android.view.getInt
import com.solvarel.common.android.view.getLong
import com.solvarel.common.android.view.getShort
import com.solvarel.common.android.view.getString
import com.solvarel.repositories.entities.ChatSummary

/**
 * Projection for queries whose rows go through toChatSummary; each of the seven columns is read
 * back by name in readChatSummary.
 */
val COLUMNS = arrayOf(
        ConversationItemDao.Properties.Id.columnName,
        ConversationItemDao.Properties.ExtConversationId.columnName,
        ConversationItemDao.Properties.Personal.columnName,
        ConversationItemDao.Properties.Name.columnName,
        ConversationItemDao.Properties.ExtAvatarId.columnName,
        ConversationItemDao.Properties.AvatarBucket.columnName,
        ConversationItemDao.Properties.State.columnName
)

/**
 * Needs exactly one selection argument, the row id.
 */
val CHAT_SUMMARY_BY_ID_SELECTION = ConversationItemDao.Properties.Id.columnName + " = ?"

fun Cursor.toChatSummary() = readChatSummary(this)

fun getColumns() = COLUMNS

fun getChatSummaryByIdSelection() = CHAT_SUMMARY_BY_ID_SELECTION

/**
 * Reads only the row the cursor currently points at and never moves the cursor.
 */
private fun readChatSummary(cursor: Cursor): ChatSummary
{
    val id = cursor.getLong(ConversationItemDao.Properties.Id.columnName)
    val extConversationId = cursor.getString(ConversationItemDao.Properties.ExtConversationId.columnName)
    // Personal is stored as a number: 1 gives true, while 0 or any negative value gives false.
    val personal = cursor.getShort(ConversationItemDao.Properties.Personal.columnName) > 0
    val name = cursor.getString(ConversationItemDao.Properties.Name.columnName)
    val extAvatarId = cursor.getString(ConversationItemDao.Properties.ExtAvatarId.columnName)
    val avatarBucket = cursor.getString(ConversationItemDao.Properties.AvatarBucket.columnName)
    val state = cursor.getInt(ConversationItemDao.Properties.State.columnName)

    return ChatSummary(
            id,
            extConversationId,
            personal,
            name,
            extAvatarId,
            avatarBucket,
            state
    )
}
