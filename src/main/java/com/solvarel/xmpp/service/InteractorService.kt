package com.solvarel.xmpp.service

import com.solvarel.common.service.InternalService
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.providers.MessagingProvider
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * Runs the XMPP on-init use cases (connection setup, history fetch, ...) when the app starts,
 * subscribed in order of priority, lowest first, all at once since several of them keep running
 * for the whole session; on dispose they stop and the connection is closed.
 */
class InteractorService(private val interactors: Set<@JvmSuppressWildcards XmppExecuteOnInitUseCase>,
                        private val messagingProvider: MessagingProvider,
                        private val scheduler: Scheduler) : InternalService {

    private var subscription: Disposable? = null

    override fun initialise() {
        subscription?.dispose()
        val useCases = interactors.sortedBy { it.getPriority() }
                .map { useCase ->
                    useCase.execute()
                            .doOnError { Logger.error(it, "XMPP init use case ${useCase.javaClass.simpleName} failed") }
                            .onErrorComplete()
                }
        subscription = Completable.merge(useCases)
                .subscribeOn(scheduler)
                .subscribe()
    }

    override fun dispose() {
        subscription?.dispose()
        subscription = null
        messagingProvider.disconnect()
                .subscribeOn(scheduler)
                .onErrorComplete()
                .subscribe()
    }
}
