/*
 * Turns one cursor row that joins conversation and message columns into a ChatIndexSummary. The
 * public extension hands the cursor to a private builder. The builder reads each column by name
 * from the row the cursor is on, picks the text column from the message type, and passes the
 * values to the constructor in order.
 */
package com.solvarel.repositories

import android.database.Cursor
import com.solrevik.button.db.model.dao.ConversationItemDao
import com.solrevik.button.db.model.dao.MessageItemDao
import com.solvarel.common.android.view.getInt
import com.solvarel.common.android.view.getLong
import com.solvarel.common.android.view.getShort
import com.solvarel.common.android.view.getString
import com.solvarel.repositories.entities.ChatIndexSummary
import com.jaldatro.common.logging.Logger

fun Cursor.toChatIndexSummary(): ChatIndexSummary {
    return buildChatIndexSummary(this)
}

/**
 * Reads one joined conversation/message row of [cursor] into a [ChatIndexSummary].
 */
private fun buildChatIndexSummary(cursor: Cursor): ChatIndexSummary {

    // The type is read first because it both goes into the log line and decides which column
    // supplies the summary text.
    val msgType = cursor.getInt(MessageItemDao.Properties.Type.columnName)

    Logger.log("Creating ChatSummary for message type $msgType on" + Thread.currentThread().name)

    // "convId" is a literal alias rather than a DAO property name, so the query that produced this
    // cursor must select the conversation id under that name.
    val id = cursor.getLong("convId")
    val conversationId = cursor.getString(ConversationItemDao.Properties.ExtConversationId.columnName)
    // Personal is stored as a number, and any value above zero counts as true.
    val isPersonal = cursor.getShort(ConversationItemDao.Properties.Personal.columnName) > 0
    val name = cursor.getString(ConversationItemDao.Properties.Name.columnName)
    val muted = cursor.getLong(ConversationItemDao.Properties.MuteDate.columnName)
    val unreadMessages = cursor.getInt(ConversationItemDao.Properties.UnreadMessages.columnName)
    val msgUserId = cursor.getLong(MessageItemDao.Properties.SenderUserId.columnName)
    val msgStateId = cursor.getInt(MessageItemDao.Properties.State.columnName)

    // some message types keep their summary text outside the Text column
    val txt = when (msgType) {
        // For example, msgType 7 reads AddDelUser, and any type not listed here, such as 0, falls
        // through to Text.
        4 -> {
            cursor.getString(MessageItemDao.Properties.AdditionalInfo.columnName)
        }
        7, 10 -> {
            cursor.getString(MessageItemDao.Properties.AddDelUser.columnName)
        }
        else -> {
            cursor.getString(MessageItemDao.Properties.Text.columnName)
        }
    }

    val sendDateTs = cursor.getLong(MessageItemDao.Properties.Date.columnName)
    val avatarBucket = cursor.getString(ConversationItemDao.Properties.AvatarBucket.columnName)
    val avatarId = cursor.getString(ConversationItemDao.Properties.ExtAvatarId.columnName)

    // Arguments are positional and follow a different order from the reads above, with avatarId
    // before avatarBucket, so they must track the constructor's parameter order.
    return ChatIndexSummary(id,
                            conversationId,
                            isPersonal,
                            name,
                            msgUserId,
                            msgStateId,
                            msgType,
                            txt,
                            muted,
                            sendDateTs,
                            unreadMessages,
                            avatarId,
                            avatarBucket)
}
