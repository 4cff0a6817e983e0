/*
 * Receives incoming XMPP message batches and error stanzas from two stream services and routes
 * them to use cases on the given scheduler. Calling initialise wires both pipelines, and their
 * disposables are held together in one composite. Each message batch goes through every handler
 * before that same batch reaches the local notification use case. Error stanzas go straight to the
 * error use case.
 */
package com.solvarel.xmpp.service

import com.solvarel.chat.interactors.ReceiveChatErrorMessagesUseCase
import com.solvarel.chat.interactors.ShowLocalNotificationUseCase
import com.solvarel.common.rx.subscribe2
import com.solvarel.common.service.InternalService
import com.solvarel.xmpp.StanzaStreamService
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.XmppErrorMessage
import com.solvarel.xmpp.model.XmppMessage
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

class XmppMessagingService(
    private val handleXmppMessageUseCases: Set<@JvmSuppressWildcards HandleXmppMessageUseCase>,
    private val receiveChatErrorMessagesUseCase: ReceiveChatErrorMessagesUseCase,
    private val showLocalNotificationUseCase: ShowLocalNotificationUseCase,
    private val xmppStanzaService: StanzaStreamService<XmppMessage>,
    private val xmppErrorStanzaService: StanzaStreamService<XmppErrorMessage>,
    private val scheduler: Scheduler
) : InternalService {

    /**
     * Null until initialise runs, then holds the disposables of both pipelines.
     */
    private var subscription: CompositeDisposable? = null

    override fun initialise() {
        Logger.log("initialise service")
        subscribeToStanzas()
    }

    private fun subscribeToStanzas() {
        val errorHandlingSubscription = CompositeDisposable()

        // Every handler processes the batch before it is passed on to the local notification
        val messageCompletable = xmppStanzaService.streamStanzas()
            .observeOn(scheduler)
            .concatMap {
                // Each message gets its own timestamp, read when that message is wrapped.
                val stanzas = it.map { xmppMessage -> DelayedXmppMessage(xmppMessage, System.currentTimeMillis()) }
                // concatMap waits for this merge to finish before it takes the next batch, so
                // batches are handled in arrival order. With an empty handler set, the merge
                // completes at once and the batch goes straight to notification. If any handler
                // fails, the whole message stream ends.
                Completable.merge(handleXmppMessageUseCases.map { useCase ->
                    useCase.execute(stanzas)
                })
                    .toSingleDefault(it)
                    .toObservable()
            }
            .flatMapCompletable(showLocalNotificationUseCase::execute)

        errorHandlingSubscription.add(
            messageCompletable.subscribe2({ Logger.e(it, "Can not receive message stanzas from server") })
        )

        val errorMessageCompletable = xmppErrorStanzaService.streamStanzas()
            .observeOn(scheduler)
            .flatMapCompletable(receiveChatErrorMessagesUseCase::execute)

        errorHandlingSubscription.add(
            errorMessageCompletable.subscribe2({ Logger.e(it, "Can not receive error message stanzas from server") })
        )

        subscription = errorHandlingSubscription
    }
}
