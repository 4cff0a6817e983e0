/*
 * Reads and writes legacy chat messages through MessageItemHelper and greenDAO's MessageItemDao,
 * and announces changes as conversation ids on a private PublishSubject. Each write made through
 * this repository pushes the affected conversation id, or ALL, into changes. observeMessages,
 * observeDraftMessageChanges and observeUnreadCounter re-query on each matching emission, so they
 * refresh only when this repository pushes. saveMessage with sendEvent also posts
 * BEMessageItemReceived on the default EventBus, and typing messages are passed through from
 * TypingRepository.
 */
package com.solvarel.repositories

import android.content.Context
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.solrevik.button.db.DatabaseManager
import com.solrevik.button.db.model.MessageItem
import com.solrevik.button.db.model.callhistory.MessageItemHelper
import com.solrevik.button.db.model.callhistory.UserStore
import com.solrevik.button.db.model.dao.MessageItemDao
import com.solrevik.button.eventbus.common.BEMessageItemReceived
import com.solvarel.repositories.entities.messages.TypingMessage
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.greendao.query.LazyList
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Messages of the legacy chats, read and written through the greenDAO helpers. A draft is the
 * conversation's message in the unsent state; typing messages are not stored, they come from the
 * TypingRepository.
 */
class MessagesRepositoryImpl @Inject constructor(
    context: Context,
    private val typingRepository: TypingRepository
) : MessagesRepository {

    /**
     * Falls back to the given context if applicationContext is null.
     */
    private val appContext: Context = context.applicationContext ?: context

    /** Ids of the conversations whose messages this repository changed. */
    private val changes = PublishSubject.create<Long>().toSerialized()

    /**
     * Re-queries at subscription and on each change pushed for this conversation or for ALL.
     */
    override fun observeMessages(conversationId: Long): Observable<LazyList<MessageItem>> =
        changesOf(conversationId).map {
            // Drafts (status 0) and deleted messages (status 11) are left out; ties in time are
            // ordered by row id. forCurrentThread ties the query to the thread that runs map, and
            // listLazy returns a greenDAO LazyList, which loads rows from its open cursor as they
            // are read.
            messageDao().queryBuilder()
                .where(MessageItemDao.Properties.ThreadId.eq(conversationId), MessageItemDao.Properties.Status.notIn(STATUS_DRAFT, STATUS_DELETED))
                .orderAsc(MessageItemDao.Properties.Time, MessageItemDao.Properties.Id)
                .build()
                .forCurrentThread()
                .listLazy()
        }

    override fun getDraftMessage(conversationId: Long): Maybe<MessageItem> =
        Maybe.fromCallable { MessageItemHelper.findById(appContext, conversationId) } // its callers (the chat use cases) pass a message id

    /**
     * The item is not stored; its id stays unset, so save() later inserts it. Chat, thread and
     * conversation ids all equal conversationId, so notifyChanged reports it under that id.
     */
    override fun createDraftMessage(conversationId: Long): Maybe<MessageItem> =
        Maybe.fromCallable {
            MessageItem().apply {
                setChatId(conversationId)
                setThreadId(conversationId)
                setConversationId(conversationId)
                setStatus(STATUS_DRAFT)
                setType(TYPE_TEXT)
                setIncoming(false)
                setRead(true)
                setText("")
                setDate(Date())
                setUuid(UUID.randomUUID().toString())
            }
        }

    /** The conversation's draft (a new one if it has none), which its caller, the draft cache, writes to. */
    override fun getLastMessage(conversationId: Long): Maybe<MessageItem> =
        Maybe.fromCallable { MessageItemHelper.findFirstUnsent(appContext, conversationId) }.switchIfEmpty(createDraftMessage(conversationId))

    /**
     * A Single cannot emit null, so a missing row becomes a NoSuchElementException error.
     */
    override fun getMessageById(messageId: Long): Single<MessageItem> =
        Single.fromCallable {
            MessageItemHelper.findById(appContext, messageId)
                ?: throw NoSuchElementException("No message with id $messageId")
        }

    /**
     * Gives the id from save: the existing id on update, or the helper's result on insert.
     */
    override fun saveDraftMessage(messageItem: MessageItem, sendEvent: Boolean): Single<Long> =
        Single.fromCallable {
            val id = save(messageItem)
            if (sendEvent) notifyChanged(messageItem)
            id
        }

    override fun saveMessage(messageItem: MessageItem, sendEvent: Boolean): Completable =
        Completable.fromAction {
            save(messageItem)
            if (sendEvent) {
                notifyChanged(messageItem)
                // Missing fields are filled in for the event: id 0, the current time, chat id 0.
                EventBus.getDefault().post(BEMessageItemReceived(messageItem.id ?: 0, (messageItem.date ?: Date()).time, messageItem.chatId ?: 0))
            }
        }

    override fun getMessageByIds(messageIds: List<Long>): Single<List<MessageItem>> =
        Single.fromCallable { MessageItemHelper.findByIds(appContext, messageIds) }

    override fun getUnreadCounter(conversationId: Long): Single<Int> =
        Single.fromCallable { MessageItemHelper.countUnread(appContext, 0, conversationId) }

    override fun countUnreadMessages(conversationId: Long): Single<Int> = getUnreadCounter(conversationId)

    /**
     * Counts incoming messages with status 5, 8, 9 or 10 across all conversations. startWith(ALL)
     * makes it emit once at subscription, and any pushed change, for any conversation, triggers a
     * recount.
     */
    override fun observeUnreadCounter(): Observable<Int> =
        changes.startWith(ALL).map {
            messageDao().queryBuilder()
                .where(MessageItemDao.Properties.Incoming.eq(true), MessageItemDao.Properties.Status.`in`(5, 8, 9, 10))
                .buildCount()
                .forCurrentThread()
                .count()
                .toInt()
        }

    /**
     * toOptional turns a missing draft into None, since the stream cannot carry null.
     */
    override fun observeDraftMessageChanges(conversationId: Long): Observable<Optional<MessageItem>> =
        changesOf(conversationId).map { MessageItemHelper.findFirstUnsent(appContext, conversationId).toOptional() }

    override fun deleteMessage(messageId: Long): Completable =
        Completable.fromAction {
            // The item is read before it is deleted so its chat id is still known for the
            // notification; when no row is found, no change is pushed.
            val item = MessageItemHelper.findById(appContext, messageId)
            MessageItemHelper.deleteById(appContext, messageId)
            if (item != null) notifyChanged(item)
        }

    /** Marks the messages others sent to the conversation as read (its unread count follows). */
    override fun markMessagesAsRead(conversationId: Long): Completable =
        Completable.fromAction {
            // -1 is passed when there is no main user id.
            MessageItemHelper.markAsRead(appContext, conversationId, UserStore.getMainUserId() ?: -1L)
            changes.onNext(conversationId)
        }

    override fun observeTypingMessages(conversationId: Long): Observable<TypingMessage> =
        typingRepository.observeTypingMessages(conversationId)

    override fun deleteAllTypingMessages(conversationId: Long): Completable =
        Completable.fromAction {
            MessageItemHelper.deleteSpecialTypeMessages(appContext, conversationId)
            changes.onNext(conversationId)
        }

    override fun deleteNotSyncableMessages(conversationId: Long): Completable =
        Completable.fromAction {
            MessageItemHelper.deleteTombstones(appContext, conversationId)
            changes.onNext(conversationId)
        }

    /**
     * The DAO is looked up through DatabaseManager on every call instead of being cached.
     */
    private fun messageDao() = DatabaseManager.getInstance(appContext).daoSession.messageItemDao

    /**
     * An id above 0 means the row exists, so it is updated and the same id is returned; a null,
     * zero or negative id means the item is inserted.
     */
    private fun save(messageItem: MessageItem): Long {
        val id = messageItem.id
        return if (id != null && id > 0) {
            MessageItemHelper.update(appContext, messageItem)
            id
        } else {
            MessageItemHelper.insert(appContext, messageItem)
        }
    }

    private fun notifyChanged(messageItem: MessageItem) {
        // Uses chatId first, then threadId, and otherwise ALL, which every conversation's stream
        // accepts; for example, a draft made by createDraftMessage(42) reaches only the observers
        // of conversation 42 and observeUnreadCounter.
        changes.onNext(messageItem.chatId ?: messageItem.threadId ?: ALL)
    }

    /** Emits at once, then whenever this repository changes the conversation's messages. */
    private fun changesOf(conversationId: Long): Observable<Long> =
        changes.filter { it == conversationId || it == ALL }.startWith(conversationId)

    private companion object {
        // Passes the filter in changesOf for every conversation id.
        const val ALL = -1L
        const val STATUS_DRAFT = 0
        const val STATUS_DELETED = 11
        const val TYPE_TEXT = 1
    }
}
