/*
 * Resends stored messages by id. Each id is looked up in the repository; ids whose lookup
 * completes empty are skipped. Each found message is rebuilt as an XMPP message with a markable
 * extension and sent through the messaging provider, then updated in the repository. The first
 * error from any step ends the whole Completable.
 */
package com.solvarel.chat.details.support.usecases.cws

import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.repositories.entities.Message
import com.solvarel.xmpp.chat.MarkableExtension
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.providers.MessagingProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class CwsResendMessageUseCase(
    private val messagingProvider: MessagingProvider,
    private val repository: CwsMessagesRepository,
    private val jidFactory: JidFactory
) {

    fun execute(messageIds: List<Long>): Completable {
        return Observable.fromIterable(messageIds)
            .flatMapMaybe { repository.getMessageById(it) }
            .flatMapSingle { it.sendMessage() }
            .flatMapCompletable { it.updateInRepository() }
    }

    private fun Message.sendMessage(): Single<Message> {
        // A null body throws inside the flatMapSingle mapper, which RxJava turns into an error
        // that fails execute.
        val messageBody = body ?: throw IllegalArgumentException("Cannot send empty message")
        val xmppMessage: XmppMessage = XmppMessage(
            id = messageId,
            to = jidFactory.parse(to),
            from = jidFactory.parse(from),
            body = messageBody
        ).apply {
            addExtension(MarkableExtension())
        }

        // Mapping back to the source Message lets the next step read its localId.
        return messagingProvider.sendStanza(xmppMessage)
            .map { this }
    }

    private fun Message.updateInRepository(): Completable {
        val localId = localId
        // A message without a localId completes without any repository update.
        return localId?.let { repository.updateMessage(it) } ?: Completable.complete()
    }
}
