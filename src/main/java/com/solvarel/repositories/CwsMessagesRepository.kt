package com.solvarel.repositories

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.solvarel.common.response.ParserProvider
import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.db.chat.dao.DraftMessageDao
import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.DraftMessageEntity
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.db.chat.entities.MessageModelCategory
import com.solvarel.db.chat.entities.MessageModelType
import com.solvarel.db.m3.entities.MultimediaMessage
import com.solvarel.db.util.elements.toEntity
import com.solvarel.m3.model.PlainTextElementModel
import com.solvarel.m3.model.PlainTextPayloadModel
import com.solvarel.repositories.entities.Message
import com.solvarel.repositories.entities.MessageType
import com.solvarel.repositories.factories.CacheEntity
import com.solvarel.repositories.factories.MessageModelTransformer
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Messages and drafts of the chats with support, kept in the Room tables of VeonDatabase. Messages
 * are keyed by their local row id; conversations by the bare JID of the other side.
 */
class CwsMessagesRepository(
    private val messageDao: MessageDao,
    private val draftMessageDao: DraftMessageDao,
    private val conversationDao: ConversationDao,
    private val cacheEntity: CacheEntity,
    private val messageModelTransformer: MessageModelTransformer,
    private val parser: ParserProvider
) {

    /**
     * The draft of one conversation: its row id (0 until first stored) and the text typed so far.
     */
    data class DraftMessage(
        val localId: Long,
        val conversationJid: String,
        val threadId: String,
        val text: String?
    )

    private val drafts = ConcurrentHashMap<String, DraftMessage>()

    fun observeMessages(bareJid: String, limit: Int = Int.MAX_VALUE): Observable<List<Message>> =
        messageDao.observeMessageEntityModels(bareJid, limit)
            .toObservable()
            .map { models -> models.map { cacheEntity.apply(it) } }

    /**
     * The unread messages of the conversation (the same rows the unread counter counts), oldest
     * first.
     */
    fun getMessages(bareJid: String): Observable<Message> =
        messageDao.observeMessageEntityModels(bareJid, Int.MAX_VALUE)
            .firstOrError()
            .flattenAsObservable { models -> models.asReversed() }
            .filter { !it.message.isMyMessage && it.message.displayedTimestamp == null }
            .map(messageModelTransformer)

    /**
     * The user's messages of every support conversation that have not reached the server, oldest
     * first; again whenever the messages change.
     */
    fun observeUnsubmittedMessages(): Observable<List<Message>> =
        messageDao.observeUnsubmittedMessageEntityModels()
            .toObservable()
            .map { models -> models.map { messageModelTransformer.apply(it) }.filter { it.outgoing }.sortedBy { it.timestamp } }

    fun markMessagesAsRead(bareJid: String): Completable =
        Completable.fromCallable { messageDao.markMessagesAsRead(bareJid, System.currentTimeMillis()) }

    fun getMessageById(localId: Long): Maybe<Message> =
        messageDao.getMessageEntityModel(localId).map(cacheEntity)

    /**
     * Stores the message, with its multimedia elements when it has any (a multimedia text's text is
     * its plain text element), and gives the new local id.
     */
    fun saveMessage(message: Message): Single<Long> =
        Single.fromCallable {
            val entity = message.toEntity()
            val elements = if (message.attachments.isEmpty() && message.type == MessageType.TYPE_MULTIMEDIA && message.text != null) {
                listOf(PlainTextElementModel("elementId", "plainText", "key", null, 0, arrayListOf(PlainTextPayloadModel(hashMapOf("en" to message.text)))))
            } else {
                message.attachments
            }
            if (elements.isEmpty()) {
                messageDao.insertMessage(entity)
            } else {
                val m3Entity = MultimediaMessage(0, multimediaMessageId = message.messageId, templateId = "")
                messageDao.insertMessageWithMultimedia(entity, m3Entity, elements.map { it.toEntity(parser, 0) })
            }
        }

    /**
     * Marks the message as handed to the server.
     */
    fun updateMessage(localId: Long): Completable =
        Completable.fromCallable { messageDao.markMessageAsSubmitted(localId, System.currentTimeMillis()) }

    fun deleteMessages(localIds: List<Long>): Completable =
        Completable.fromCallable {
            messageDao.deleteMessages(localIds)
            cacheEntity.evict(localIds)
        }

    fun getDraftMessageOptional(bareJid: String): Single<Optional<DraftMessage>> =
        Single.fromCallable {
            val draft = drafts[bareJid]
            if (draft != null) Some(draft) else None
        }

    /**
     * The stored draft, or a new empty one for the conversation (with its thread) when none is
     * stored yet.
     */
    fun getDraftMessage(bareJid: String): Single<DraftMessage> =
        draftMessageDao.getDraftMessage(bareJid)
            .map { DraftMessage(it.localId, it.conversationJid, it.threadId, it.payload) }
            .switchIfEmpty(
                conversationDao.getConversation(bareJid)
                    .map { DraftMessage(0, bareJid, it.threadId ?: "", null) }
                    .toSingle(DraftMessage(0, bareJid, "", null))
            )
            .doOnSuccess { drafts[bareJid] = it }

    fun saveDraftMessage(draft: DraftMessage): Completable =
        Completable.fromCallable {
            val entity = DraftMessageEntity(draft.localId, draft.conversationJid, draft.threadId, draft.text)
            val saved = if (draft.localId == 0L) {
                draft.copy(localId = draftMessageDao.saveMessage(entity))
            } else {
                draftMessageDao.updateMessage(entity)
                draft
            }
            drafts[draft.conversationJid] = saved
        }

    private fun Message.toEntity() = MessageEntity(
        localId = id ?: 0,
        messageId = messageId,
        conversationJid = conversationId,
        threadId = threadId,
        fromJid = senderId,
        toJid = recipientId,
        isMyMessage = outgoing,
        createdTimestamp = timestamp,
        submittedTimestamp = null,
        dispatchedTimestamp = 0,
        deliveredTimestamp = 0,
        displayedTimestamp = if (outgoing) 0L else null,
        errorTimestamp = null,
        type = MessageModelType.TYPE_MESSAGE,
        category = if (type == MessageType.TYPE_TEXT) MessageModelCategory.CATEGORY_TEXT else MessageModelCategory.CATEGORY_MULTIMEDIA,
        body = text,
        m3LocalIdFk = null
    )
}
