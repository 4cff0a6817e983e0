package com.solvarel.chat.interactors

import com.solvarel.chat.interactors.processors.ConversationMessageProcessor
import com.solvarel.chat.interactors.processors.DeliveredMessageProcessor
import com.solvarel.chat.interactors.processors.DispatchedMessageProcessor
import com.solvarel.chat.interactors.processors.DisplayedMessageProcessor
import com.solvarel.chat.interactors.processors.MarkableMessageProcessor
import com.solvarel.chat.interactors.processors.PresenceProcessor
import com.solvarel.chat.providers.ChatMessageNotificationProvider
import com.solvarel.chat.providers.MessageTextProvider
import com.solvarel.chat.text.isValidChatMessage
import com.solvarel.db.chat.dao.ConversationDao
import com.solvarel.db.chat.dao.MessageDao
import com.solvarel.xmpp.interactors.FirebaseStanzaUseCase
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppStanza
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler

/**
 * Takes in one chat message that came outside the XMPP session (a push) or that the session
 * already handled: the message goes through the chat processors (stored, its conversation
 * updated, its receipts applied), then the notification of its conversation shows the text of the
 * last unread message. Stanzas other than chat messages are ignored.
 */
class ConversationInteractor(
    private val messageDao: MessageDao,
    private val conversationDao: ConversationDao,
    private val messageTextProvider: MessageTextProvider,
    private val chatMessageNotificationProvider: ChatMessageNotificationProvider,
    private val presenceProcessor: PresenceProcessor,
    private val markableMessageProcessor: MarkableMessageProcessor,
    private val deliveredMessageProcessor: DeliveredMessageProcessor,
    private val dispatchedMessageProcessor: DispatchedMessageProcessor,
    private val displayedMessageProcessor: DisplayedMessageProcessor,
    private val conversationMessageProcessor: ConversationMessageProcessor,
    private val scheduler: Scheduler
) : FirebaseStanzaUseCase {

    override fun execute(xmppStanza: XmppStanza): Completable {
        if (xmppStanza !is XmppMessage) {
            return Completable.complete()
        }
        val messages = listOf(DelayedXmppMessage(xmppStanza, System.currentTimeMillis()))
        return Completable.concatArray(
            presenceProcessor.execute(messages),
            markableMessageProcessor.execute(messages),
            deliveredMessageProcessor.execute(messages),
            dispatchedMessageProcessor.execute(messages),
            displayedMessageProcessor.execute(messages),
            conversationMessageProcessor.execute(messages)
        )
            .andThen(Completable.defer { showNotification(xmppStanza) })
            .subscribeOn(scheduler)
    }

    /**
     * Only incoming chat messages of an existing conversation notify; the text is that of the last
     * unread message, else the message's own body.
     */
    private fun showNotification(message: XmppMessage): Completable {
        if (!message.isValidChatMessage()) {
            return Completable.complete()
        }
        val peerJid = message.from.bare
        return conversationDao.getConversation(peerJid)
            .flatMap {
                messageDao.getLastUnreadMessage(peerJid)
                    .flatMap(messageTextProvider::extractMessageText)
                    .switchIfEmpty(Maybe.fromCallable<String> { message.body })
            }
            .flatMapCompletable { text -> chatMessageNotificationProvider.showChatNotification(text, peerJid) }
    }
}
