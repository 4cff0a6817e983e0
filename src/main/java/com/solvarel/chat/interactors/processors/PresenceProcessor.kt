/*
 * Turns a batch of delayed XMPP messages into stored message rows. execute streams the batch
 * through the chat-message filter and hands each remaining message to storeIfAbsent. That method
 * looks the message up by id and conversation, and inserts a row built by toEntity only when the
 * lookup finds nothing. Both the conversation key and the own-message flag come from comparing the
 * sender's bare id with the current user's.
 */
package com.solvarel.chat.interactors.processors

import com.solvarel.chat.text.isValidChatMessage
import com.solvarel.common.response.ParserProvider
import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.MessageEntity
import com.solvarel.db.chat.entities.MessageModelCategory
import com.solvarel.db.chat.entities.MessageModelType
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * First link of the chat processor chain: stores each valid chat message that is not stored yet as
 * a text message of the conversation with the other side, stamped with the time it was received.
 */
class PresenceProcessor(
    private val repository: MessageDao,
    private val userAccountRepository: UserAccountRepository,
    @Suppress("unused") private val parserProvider: ParserProvider
) {

    /** Messages are stored one after the other, in the order given. */
    fun execute(messages: List<DelayedXmppMessage>): Completable {
        // concatMapCompletable runs one store at a time, so for two entries with the same id in
        // one batch, the second lookup starts only after the first insert has finished; an empty
        // list completes at once.
        return Observable.fromIterable(messages)
            .filter { it.xmppMessage.isValidChatMessage() }
            .concatMapCompletable(::storeIfAbsent)
    }

    /**
     * A message without an id throws here. The exception ends the whole Completable with an error,
     * and the messages after it are not stored.
     */
    private fun storeIfAbsent(delayedMessage: DelayedXmppMessage): Completable {
        val message = delayedMessage.xmppMessage
        val messageId = message.id!!
        val conversationJid = getCounterpartId(message)
        // The lookup is keyed by id and conversation together, so the same id under another
        // conversation counts as absent. The insert sits in fromAction so that it runs only on
        // subscription and any thrown error reaches the subscriber.
        return repository.getMessageEntity(messageId, conversationJid)
            .isEmpty
            .flatMapCompletable { absent ->
                if (absent) Completable.fromAction { repository.insertMessage(toEntity(delayedMessage, conversationJid)) }
                else Completable.complete()
            }
    }

    /**
     * Example: with current user me@x, a message from me@x/phone to peer@y with stamp 1000 becomes
     * an own message in conversation peer@y, created and submitted at 1000. The same message sent
     * by peer@y leaves submitted null. Delivery, display and error stamps always start empty.
     */
    private fun toEntity(delayedMessage: DelayedXmppMessage, conversationJid: String): MessageEntity {
        val message = delayedMessage.xmppMessage
        val isMyMessage = isMyMessage(message)
        return MessageEntity(
            localId = 0,
            messageId = message.id!!,
            conversationJid = conversationJid,
            threadId = message.thread,
            fromJid = message.from.address,
            toJid = message.to.address,
            isMyMessage = isMyMessage,
            createdTimestamp = delayedMessage.stamp,
            submittedTimestamp = if (isMyMessage) delayedMessage.stamp else null,
            dispatchedTimestamp = null,
            deliveredTimestamp = null,
            displayedTimestamp = null,
            errorTimestamp = null,
            type = MessageModelType.TYPE_MESSAGE,
            category = MessageModelCategory.CATEGORY_TEXT,
            body = message.body,
            m3LocalIdFk = null
        )
    }

    /**
     * Compares bare ids, so the sending resource does not matter. currentUser() is read anew on
     * each call, which happens twice per stored message.
     */
    private fun isMyMessage(message: XmppMessage): Boolean =
        message.from.bare == userAccountRepository.currentUser().bare

    /** The conversation is keyed by the other party. */
    private fun getCounterpartId(message: XmppMessage): String =
        if (isMyMessage(message)) message.to.bare else message.from.bare
}
