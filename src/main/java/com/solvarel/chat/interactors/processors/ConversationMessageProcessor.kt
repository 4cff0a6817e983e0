package com.solvarel.chat.interactors.processors

import com.solvarel.chat.text.isValidChatMessage
import com.solvarel.common.response.ParserProvider
import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.db.chat.entities.ConversationEntity
import com.solvarel.db.chat.entities.ConversationType
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Keeps the conversation of each valid chat message up to date: it is opened (created as a one to
 * one conversation when there is none), takes the message as its last one and counts the stored
 * unread messages again. Runs after the messages were stored.
 */
class ConversationMessageProcessor(
    private val conversationDao: ConversationDao,
    private val messageDao: MessageDao,
    private val userAccountRepository: UserAccountRepository,
    @Suppress("unused") private val parserProvider: ParserProvider
) {

    fun execute(messages: List<DelayedXmppMessage>): Completable {
        return Observable.fromIterable(messages)
            .filter { it.xmppMessage.isValidChatMessage() }
            .concatMapCompletable(::updateConversation)
    }

    private fun updateConversation(delayedMessage: DelayedXmppMessage): Completable {
        val message = delayedMessage.xmppMessage
        val jid = getCounterpartId(message)
        val stamp = delayedMessage.stamp
        return messageDao.getUnreadMessagesCount(jid)
            .onErrorReturnItem(0)
            .flatMapCompletable { unreadCount ->
                conversationDao.getConversation(jid)
                    .map<Completable> { conversation ->
                        Completable.fromAction {
                            conversationDao.updateConversation(conversation.copy(
                                isActive = true,
                                lastMessageTimestamp = stamp,
                                lastMessageText = message.body,
                                unreadCount = unreadCount))
                        }
                    }
                    .toSingle(Completable.fromAction {
                        conversationDao.saveConversation(ConversationEntity(
                            jid, message.thread, message.subject, true, stamp, null, stamp, unreadCount,
                            ConversationType.CONVERSATION_TYPE_USER, message.body, null))
                    })
                    .flatMapCompletable { it }
            }
    }

    /** The conversation is keyed by the other party. */
    private fun getCounterpartId(message: XmppMessage): String =
        if (message.from.bare == userAccountRepository.currentUser().bare) message.to.bare else message.from.bare
}
