package com.solvarel.chat.interactors

import com.solvarel.chat.text.isValidChatMessage
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.chat.DeliveredExtension
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppMessageType
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Date

/**
 * Last link of the chat processor chain, the one that talks back over the session: every markable
 * chat message that came from someone else is answered with a "delivered" chat marker carrying its
 * id, sent from the current account under a new message id.
 */
class SessionProcessor(
    private val messagingProvider: MessagingProvider,
    private val userAccountRepository: UserAccountRepository,
    private val messageIdGenerator: MessageIdGenerator
) {

    /** The markers are sent one after the other; a failed send errors the returned Completable. */
    fun execute(messages: List<DelayedXmppMessage>): Completable {
        return Observable.fromIterable(messages)
            .map { it.xmppMessage }
            .filter(::needsDeliveryMarker)
            .concatMapCompletable { message ->
                val marker = XmppMessage(
                    messageIdGenerator.newMessageId(),
                    userAccountRepository.currentUser(),
                    message.from,
                    XmppMessageType.CHAT,
                    message.thread
                )
                marker.addExtension(DeliveredExtension(message.id, Date()))
                messagingProvider.send(marker).ignoreElement()
            }
    }

    private fun needsDeliveryMarker(message: XmppMessage): Boolean =
        message.isValidChatMessage() &&
            message.getExtension(MarkableExtension.Name) is MarkableExtension &&
            message.from.bare != userAccountRepository.currentUser().bare
}
