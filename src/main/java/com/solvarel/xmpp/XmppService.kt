package com.solvarel.xmpp

import com.solvarel.chat.details.support.usecases.cws.CwsSendMessageUseCase
import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.providers.MessagingProvider
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Once the session is signed in, sends again the messages of the chats with support that never
 * reached the server (written while offline, or cut off by a lost connection), oldest first, and
 * marks each one as submitted after it is sent. A message that fails stays unsubmitted for the
 * next session.
 */
class XmppService(
    private val messagingProvider: MessagingProvider,
    private val cwsMessagesRepository: CwsMessagesRepository,
    private val cwsSendMessageUseCase: CwsSendMessageUseCase
) : XmppExecuteOnInitUseCase {

    override fun getPriority(): Int = 300

    override fun execute(): Completable =
        messagingProvider.connectionState()
            .filter { it == ConnectionState.Authenticated }
            .firstOrError()
            .flatMap { cwsMessagesRepository.getUnsubmittedMessages() }
            .flatMapObservable { Observable.fromIterable(it) }
            .concatMapCompletable { message ->
                cwsSendMessageUseCase.execute(message)
                    .andThen(message.localId?.let { cwsMessagesRepository.updateMessage(it) } ?: Completable.complete())
                    .onErrorComplete()
            }
}
