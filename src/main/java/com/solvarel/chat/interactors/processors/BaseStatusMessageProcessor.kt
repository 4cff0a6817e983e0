/*
 * Applies delivery or read status from delayed XMPP messages to stored chat messages. Each message
 * that passes the subclass filter updates its stored entity, or inserts a new one if none exists.
 * The entity then seeds a subclass query for related entities. Each of those gets the same
 * extension date and all are written back in one batch. Subclasses define how the extension, date
 * and id are read, which entities are picked, how a date is applied, and which messages qualify.
 */
package com.solvarel.chat.interactors.processors

import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.db.chat.entities.MessageModelCategory
import com.solvarel.db.chat.entities.MessageModelType
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.Extension
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import java.util.Date

abstract class BaseStatusMessageProcessor<T : Extension> constructor(
    protected val repository: MessageDao,
    private val userAccountRepository: UserAccountRepository
) {

    /**
     * Any failing step ends the whole Completable with that error. An empty list completes at once
     * without touching the repository.
     */
    fun execute(messages: List<DelayedXmppMessage>): Completable {
        return Observable.fromIterable(messages)
            .filter(::filterMessages)
            .flatMapMaybe(::getMessageModel)
            .filter(NonEmptyListPredicate)
            .flatMapCompletable(::saveMessageModels)
    }

    /**
     * The extension is read first because the timestamp comes from it. The insert or update runs
     * before the subclass query, so an empty query result still leaves that single entity written.
     */
    private fun getMessageModel(delayedMessage: DelayedXmppMessage): Maybe<List<MessageEntity>> {
        val message = delayedMessage.xmppMessage
        val extension = extractExtension(message)
        val timestamp = extractTimestamp(extension)
        val messageId = extractMessageId(message)
        return insertOrUpdateMessageModel(messageId, message, timestamp)
            .flatMapMaybe(::getMessageModelsToTimestamp)
            .map { updateModels(it, timestamp) }
    }

    protected abstract fun extractExtension(message: XmppMessage): T


    protected abstract fun extractTimestamp(extension: T): Date

    protected abstract fun getMessageModelsToTimestamp(messageEntity: MessageEntity): Maybe<List<MessageEntity>>

    protected abstract fun extractMessageId(message: XmppMessage): String

    protected abstract fun updateModelWithTimestamp(messageEntity: MessageEntity, date: Date): MessageEntity

    protected abstract fun filterMessages(message: DelayedXmppMessage): Boolean

    /**
     * Lists with no entities are dropped here, so updateMessages is never called with an empty
     * list.
     */
    private object NonEmptyListPredicate : Predicate<List<MessageEntity>> {
        override fun test(messageEntities: List<MessageEntity>): Boolean {
            return hasEntities(messageEntities)
        }

        private fun hasEntities(list: List<MessageEntity>): Boolean {
            return list.isNotEmpty()
        }
    }

    /**
     * Whatever updateMessages returns is discarded; only completion or an error reaches the
     * caller.
     */
    private fun saveMessageModels(messageEntities: List<MessageEntity>): Completable {
        return Completable.fromCallable { repository.updateMessages(messageEntities) }
    }

    // Updates the stored entity if one exists, otherwise inserts a new one.
    private fun insertOrUpdateMessageModel(
        messageId: String,
        message: XmppMessage,
        timestamp: Date
    ): Single<MessageEntity> {
        // concat subscribes to the insert only after the update Maybe completes empty.
        // firstOrError takes the updated entity when one is found, so an existing row is never
        // inserted twice.
        return Observable.concat(
            updateMessageModel(messageId, message, timestamp)
                .toObservable(),
            insertMessageModelToDb(messageId, message, timestamp).toObservable()
        ).firstOrError()
    }

    private fun updateMessageModel(
        messageId: String,
        message: XmppMessage,
        timestamp: Date
    ): Maybe<MessageEntity> {
        // The lookup is keyed by the message id together with the counterpart's bare address.
        return repository.getMessageEntity(messageId, getCounterpartId(message))
            .map { updateModelWithTimestamp(it, timestamp) }
            .flatMapSingleElement(::updateMessageModelInDB)
    }

    private fun insertMessageModelToDb(
        messageId: String,
        message: XmppMessage,
        timestamp: Date
    ): Single<MessageEntity> = Single.fromCallable {
        val isMyMsg = isMyMessage(message)
        // For the user's own message one field is set to the timestamp in milliseconds; for others
        // it is null. The counterpart comes from getCounterpartId, so both directions of a chat
        // share one key.
        val messageEntity = MessageEntity(
            0, messageId,
            getCounterpartId(message), message.thread,
            message.to.address,
            message.from.address, isMyMsg, 0,
            if (isMyMsg) timestamp.time else null,
            null, null,
            null, null,
            MessageModelType.TYPE_MESSAGE, MessageModelCategory.CATEGORY_TEXT,
            message.body, null
        )

        // The subclass date is applied before insertion, so the new row is stored already carrying
        // the status.
        val storedEntity = updateModelWithTimestamp(messageEntity, timestamp)
        repository.insertMessage(storedEntity)
        return@fromCallable storedEntity
    }

    private fun updateMessageModelInDB(messageEntity: MessageEntity): Single<MessageEntity> {
        return Single.fromCallable {
            repository.updateMessage(messageEntity)
            return@fromCallable messageEntity
        }
    }

    private fun isMyMessage(message: XmppMessage): Boolean {
        // Bare addresses are compared, so a different resource of the same account still counts as
        // the user's own.
        return message.from.bare == userAccountRepository.currentUser().bare
    }

    private fun updateModels(entities: List<MessageEntity>, date: Date): List<MessageEntity> {
        return entities.map { updateModelWithTimestamp(it, date) }
    }

    private fun getCounterpartId(message: XmppMessage): String {
        // If the current user sent the message, the counterpart is the recipient; otherwise it is
        // the sender.
        return if (message.from.bare == userAccountRepository.currentUser().bare) {
            message.to.bare
        } else {
            message.from.bare
        }
    }
}
