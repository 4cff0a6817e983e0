package com.solvarel.xmpp

import com.solvarel.chat.details.support.usecases.cws.CwsSendMessageUseCase
import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.providers.MessagingProvider
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * While the session is signed in, sends the messages of the chats with support that have not
 * reached the server (written while offline, cut off by a lost connection, or just written), oldest
 * first, each once, and marks each one as submitted after it is sent. A message that fails stays
 * unsubmitted for the next sign-in.
 */
class XmppService(
    private val messagingProvider: MessagingProvider,
    private val cwsMessagesRepository: CwsMessagesRepository,
    private val cwsSendMessageUseCase: CwsSendMessageUseCase
) : XmppExecuteOnInitUseCase {

    override fun getPriority(): Int = 300

    override fun execute(): Completable =
        messagingProvider.connectionState()
            .distinctUntilChanged()
            .switchMap { state ->
                if (state == ConnectionState.Authenticated) {
                    cwsMessagesRepository.observeUnsubmittedMessages().concatMapIterable { it }.distinct { it.messageId }
                } else {
                    Observable.empty()
                }
            }
            .concatMapCompletable { message ->
                cwsSendMessageUseCase.execute(message)
                    .andThen(message.localId?.let { cwsMessagesRepository.updateMessage(it) } ?: Completable.complete())
                    .onErrorComplete()
            }
}
