package com.solvarel.db.chat.dao

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.Query
import android.arch.persistence.room.Transaction
import android.arch.persistence.room.Update
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_CONVERSATION_ID
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_DELIVERED_TIMESTAMP
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_DISPATCH_TIMESTAMP
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_DISPLAYED_TIMESTAMP
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_DURATION
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_ID
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_INCOMING
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_IS_M3
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_IS_SUBMITTED
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_MESSAGE_ID
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_MESSAGE_M3_ID
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_SNIPPET
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_SNIPPET_URI
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_STATUS
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_SUBJECT
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_SUBMITTED_TIMESTAMP
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_TIMESTAMP
import com.solvarel.db.chat.entities.MessageEntity.Companion.FIELD_TYPE
import com.solvarel.db.chat.entities.MessageEntity.Companion.TABLE_NAME
import com.solvarel.db.chat.entities.MessageModel
import com.solvarel.db.chat.entities.models.MessageEntityModel
import com.solvarel.db.m3.dao.M3EntityDao as M3Dao
import com.solvarel.db.m3.entities.M3ElementEntity
import com.solvarel.db.m3.entities.MultimediaMessage as M3Entity
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class MessageDao : M3Dao() {
    companion object {
        /**
         * Column list shared by the MessageEntityModel queries. Those models are filled from these
         * columns only, never from SELECT *, so a new field must be added here as well.
         */
        const val BASE_ENTITY_MODEL_QUERY = "SELECT $FIELD_ID, $FIELD_SNIPPET, $FIELD_SNIPPET_URI, $FIELD_CONVERSATION_ID, $FIELD_IS_M3, $FIELD_MESSAGE_M3_ID, $FIELD_TYPE, $FIELD_SUBJECT, $FIELD_DURATION, $FIELD_MESSAGE_ID, $FIELD_TIMESTAMP, $FIELD_DELIVERED_TIMESTAMP, $FIELD_DISPLAYED_TIMESTAMP, $FIELD_SUBMITTED_TIMESTAMP, $FIELD_STATUS, $FIELD_DISPATCH_TIMESTAMP, $FIELD_INCOMING FROM $TABLE_NAME"
        /**
         * Unread means incoming and not yet submitted. Both unread counts and getLastUnreadMessage
         * use this clause, so they always agree.
         */
        const val UNREAD_MESSAGES_WHERE = "$FIELD_INCOMING = 1 AND $FIELD_IS_SUBMITTED = 0"
    }

    /**
     * The M3 entity and its elements are inserted first so their id can be stored on the message.
     * Because this is one transaction, a failing saveMessage also rolls back the M3 rows.
     */
    @Transaction
    open fun insertMessageWithMultimedia(
        messageEntity: MessageEntity,
        m3Entity: M3Entity?,
        m3Elements: List<M3ElementEntity>
    ): Long {
        // The passed entity is not modified. With no M3 entity, messageM3Id is null and m3Elements
        // is ignored.
        val entity = messageEntity.copy(
            m3LocalIdFk = if (m3Entity != null) insertWithElements(m3Entity, m3Elements) else null
        )
        // Returns the row id of the new message.
        return insertMessage(entity)
    }

    @Query("SELECT COUNT($FIELD_ID) FROM $TABLE_NAME WHERE $UNREAD_MESSAGES_WHERE")
    abstract fun observeUnreadMessagesCount(): Flowable<Int>

    @Insert
    abstract fun insertMessage(message: MessageEntity): Long

    /**
     * Rows are kept and their status is set to 0. Returns the number of rows updated, and an empty
     * list updates none.
     */
    @Query("UPDATE $TABLE_NAME SET $FIELD_STATUS = 0 WHERE $FIELD_ID IN (:ids)")
    abstract fun deleteMessages(ids: List<Long>): Int

    /**
     * Looks up by message id and conversation, unlike the overload below, which uses the local row
     * id.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE messageId = :messageId AND conversationId = :conversationId")
    abstract fun getMessageEntity(messageId: String, conversationId: String): Maybe<MessageEntity>

    @Update
    abstract fun updateMessage(message: MessageEntity)

    @Update
    abstract fun updateMessages(message: List<MessageEntity>)

    @Query("DELETE FROM $TABLE_NAME")
    abstract fun clearAllMessages2()

    /**
     * Newest unread message of the conversation. The Maybe completes empty when there is none.
     */
    @Transaction
    @Query("""
        $BASE_ENTITY_MODEL_QUERY
        WHERE $FIELD_CONVERSATION_ID = :conversationId AND $UNREAD_MESSAGES_WHERE order by $FIELD_TIMESTAMP desc limit 1
    """)
    abstract fun getLastUnreadMessage(conversationId: String): Maybe<MessageEntityModel>

    /**
     * Only TYPE_MESSAGE rows match, so a message of another type is not found here.
     */
    @Transaction
    @Query("""
        $BASE_ENTITY_MODEL_QUERY
        WHERE $FIELD_TYPE = 'TYPE_MESSAGE' AND $FIELD_CONVERSATION_ID = :conversationId AND messageId = :messageId
    """)
    abstract fun getLastMessageModel(messageId: String, conversationId: String): Maybe<MessageEntityModel>

    /**
     * Finds outgoing messages of the conversation in the delivered state that were dispatched before the given timestamp.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE $FIELD_CONVERSATION_ID = :conversationId AND $FIELD_STATUS = ${MessageModel.STATUS_DELIVERED} AND $FIELD_INCOMING = 0 AND $FIELD_DISPATCH_TIMESTAMP < :dispatchedTimestamp")
    abstract fun getConversationNotDeliveredMessagesDispatchedBefore(
        conversationId: String,
        dispatchedTimestamp: Long
    ): Flowable<List<MessageEntity>>

    /**
     * Finds outgoing messages of the conversation in the displayed state that were dispatched before the given timestamp.
     */
    @Query("SELECT * FROM $TABLE_NAME WHERE $FIELD_CONVERSATION_ID = :conversationId AND $FIELD_STATUS = ${MessageModel.STATUS_DISPLAYED} AND $FIELD_INCOMING = 0 AND $FIELD_DISPATCH_TIMESTAMP < :dispatchedTimestamp")
    abstract fun getConversationNotDisplayedMessagesDispatchedBefore(
        conversationId: String,
        dispatchedTimestamp: Long
    ): Flowable<List<MessageEntity>>

    @Query("SELECT * FROM $TABLE_NAME WHERE $FIELD_ID = :localId")
    abstract fun getMessageEntityById(localId: Long): Maybe<MessageEntity>

    @Query("$BASE_ENTITY_MODEL_QUERY WHERE $FIELD_ID = :localId")
    abstract fun getMessageEntityModel(localId: Long): Maybe<MessageEntityModel>

    /**
     * Newest first. Rows with equal timestamps fall back to the higher local id, so the order
     * stays stable. At most limit rows are returned.
     */
    @Query(
        """
    $BASE_ENTITY_MODEL_QUERY WHERE $FIELD_CONVERSATION_ID = :conversationId AND $FIELD_TYPE = 'TYPE_MESSAGE' ORDER BY $FIELD_TIMESTAMP DESC, $FIELD_ID DESC LIMIT :limit
    """
    )
    abstract fun observeMessageEntityModels(
        conversationId: String,
        limit: Int
    ): Flowable<List<MessageEntityModel>>

    /**
     * Covers all conversations, not just one.
     */
    @Query(
        """
        $BASE_ENTITY_MODEL_QUERY WHERE $FIELD_IS_SUBMITTED = 0 AND $FIELD_STATUS NOT IN (-1) AND $FIELD_TYPE = 'TYPE_MESSAGE' ORDER BY $FIELD_TIMESTAMP DESC, $FIELD_ID DESC
    """
    )
    abstract fun observeUnsubmittedMessageEntityModels(): Flowable<List<MessageEntityModel>>

    @Query("SELECT COUNT($FIELD_ID) FROM $TABLE_NAME WHERE $FIELD_CONVERSATION_ID = :conversationId AND $UNREAD_MESSAGES_WHERE")
    abstract fun getUnreadMessagesCount(conversationId: String): Single<Int>

    /**
     * Marks the message as errored unless it has already reached the delivered state.
     */
    @Query("UPDATE $TABLE_NAME SET $FIELD_STATUS = ${MessageModel.STATUS_ERROR}, $FIELD_DISPATCH_TIMESTAMP = :errorTimestamp WHERE $FIELD_ID = :messageId AND $FIELD_STATUS < ${MessageModel.STATUS_DELIVERED}")
    abstract fun markMessageAsErrored(messageId: Long, errorTimestamp: Long): Int

    /**
     * Sets outgoing messages sent before displayedTimestamp to displayed, but only where the
     * displayed timestamp is still older than the message timestamp, so rows already marked are
     * left alone. Returns the number of rows changed.
     */
    @Query("UPDATE $TABLE_NAME SET $FIELD_DISPLAYED_TIMESTAMP = :displayedTimestamp, $FIELD_STATUS = ${MessageModel.STATUS_DISPLAYED} WHERE $FIELD_CONVERSATION_ID = :conversationId AND $FIELD_INCOMING = 0 AND $FIELD_TIMESTAMP < :displayedTimestamp AND $FIELD_DISPLAYED_TIMESTAMP < $FIELD_TIMESTAMP AND $FIELD_TIMESTAMP > $FIELD_DISPLAYED_TIMESTAMP")
    abstract fun markMessagesAsRead(conversationId: String, displayedTimestamp: Long): Int

    /**
     * Status only moves forward. A row already at or past STATUS_SUBMITTED is left unchanged and 0
     * is returned. This relies on the status constants being ordered by progress.
     */
    @Query("UPDATE $TABLE_NAME SET $FIELD_SUBMITTED_TIMESTAMP = :submittedTimestamp, $FIELD_STATUS = ${MessageModel.STATUS_SUBMITTED} WHERE $FIELD_ID = :messageId AND $FIELD_STATUS < ${MessageModel.STATUS_SUBMITTED}")
    abstract fun markMessageAsSubmitted(messageId: Long, submittedTimestamp: Long): Int
}
