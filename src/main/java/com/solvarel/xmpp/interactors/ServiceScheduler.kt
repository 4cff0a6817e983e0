/*
 * Combines foreground state with connection state and calls messagingProvider.connect on scheduler
 * each time the pair becomes foreground and Disconnected, logging and swallowing any failure.
 */
package com.solvarel.xmpp.interactors

import com.solvarel.common.service.BackgroundService
import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.providers.MessagingProvider
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import io.reactivex.Observable

/**
 * Connects again when the app comes to the foreground and the connection is down.
 */
class ServiceScheduler(
        private val messagingProvider: MessagingProvider,
        private val backgroundService: BackgroundService,
        private val scheduler: Scheduler
) : XmppExecuteOnInitUseCase {

    override fun getPriority(): Int = 20

    override fun execute(): Completable {
        // Nothing emits until both sources have emitted once. For example, (false, Disconnected)
        // gives false, and then (true, Disconnected) gives true and triggers connect; further
        // trues are dropped until a false comes between.
        return Observable.combineLatest(
                backgroundService.isAppInForeground().distinctUntilChanged(),
                messagingProvider.connectionState(),
                BiFunction<Boolean, ConnectionState, Boolean> { foreground, state ->
                    foreground && state == ConnectionState.Disconnected
                })
                .distinctUntilChanged()
                .filter { it }
                .observeOn(scheduler)
                .flatMapCompletable {
                    // onErrorComplete keeps a failed connect from ending the stream.
                    // flatMapCompletable does not wait, so a later trigger can start a connect
                    // while an earlier one still runs.
                    messagingProvider.connect()
                            .doOnError { e -> Logger.e(e, "Can not reconnect to XMPP") }
                            .onErrorComplete()
                }
    }
}
