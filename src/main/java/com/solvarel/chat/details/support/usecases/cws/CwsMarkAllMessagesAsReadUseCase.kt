/*
 * Marks a conversation as read. It sends one outgoing XMPP message built from each stored message
 * of the conversation, then marks the stored messages read and resets the conversation's unread
 * counter to zero. The three stages are chained with andThen, so each one starts only after the
 * previous one completes.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.solvarel.repositories.CwsConversationRepository
import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.repositories.entities.Message
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.chat.DelayInfoExtension
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.providers.MessagingProvider
import io.reactivex.Completable
import java.util.Date

class CwsMarkAllMessagesAsReadUseCase(
        private val messagingProvider: MessagingProvider,
        private val conversationRepository: CwsConversationRepository,
        private val messagesRepository: CwsMessagesRepository,
        private val messageIdGenerator: MessageIdGenerator,
        private val jidFactory: JidFactory) {

    fun execute(bareJid: String): Completable {
        // A read marker for every message is sent before any step after it. A failed send stops the
        // rest, so nothing is marked read and the unread count stays.
        return messagesRepository.getMessages(bareJid)
                .flatMapCompletable { message -> sendMessage(message) }
                .andThen(messagesRepository.markMessagesAsRead(bareJid))
                .andThen(conversationRepository.updateUnreadMessages(bareJid, 0))
    }

    private fun sendMessage(messageModel: Message): Completable {
        // The message gets a fresh id from the generator, takes the stored message's recipient and
        // sender JIDs in that order, and has an empty thread.
        val xmppMessage = XmppMessage(
                messageIdGenerator.newMessageId(),
                jidFactory.create(messageModel.recipient),
                jidFactory.create(messageModel.sender),
                thread = ""
        )
        xmppMessage.addExtension(DelayInfoExtension(null, messageModel.delayFrom))
        // Only completion matters here, because toCompletable discards whatever the send emits.
        return messagingProvider.send(xmppMessage).toCompletable()
    }
}
