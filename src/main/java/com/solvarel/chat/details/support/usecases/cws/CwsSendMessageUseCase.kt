/*
 * Builds a chat-type XMPP message from a Message, including its thread id, and sends it; the
 * Completable finishes when the send succeeds.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.solvarel.chat.details.support.models.mapper.toChatModel
import com.solvarel.common.response.ParserProvider
import com.solvarel.repositories.entities.Message
import com.solvarel.xmpp.chat.BodyExtension
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.model.XmppMessageType
import com.solvarel.xmpp.providers.MessagingProvider
import io.reactivex.Completable

class CwsSendMessageUseCase(
    private val messagingProvider: MessagingProvider,
    private val parser: ParserProvider,
    private val jidFactory: JidFactory
) {

    fun execute(message: Message): Completable {
        // Body stays null for messages that are not plain text.
        var body: String? = null
        if (message.isPlainText()) {
            body = message.body
        }

        val xmppMessage = XmppMessage(
            id = message.messageId,
            to = jidFactory.parse(message.to),
            from = jidFactory.parse(message.from),
            type = XmppMessageType.CHAT,
            thread = message.threadId,
            body = body
        )

        if (!message.isPlainText()) {
            // Elements are converted to chat models and serialized by the parser, so the content
            // travels in the extension instead of the body.
            xmppMessage.addExtension(BodyExtension(parser.serialize(message.elements.toChatModel())))
        }

        // Both kinds of message are marked as markable.
        xmppMessage.addExtension(MarkableExtension())

        return messagingProvider.sendStanza(xmppMessage)
            .toCompletable()
    }
}
