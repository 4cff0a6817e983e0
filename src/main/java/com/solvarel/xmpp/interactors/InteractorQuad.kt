/*
 * Turns user-state changes into disconnects: each switch from ACTIVE to any other state runs
 * messagingProvider.disconnect on scheduler.
 */
package com.solvarel.xmpp.interactors

import com.solvarel.common.service.BackgroundService
import com.solvarel.identity.UserState
import com.solvarel.identity.UserStateRepository
import com.solvarel.xmpp.providers.MessagingProvider
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Closes the XMPP connection once the user is no longer signed in (logout), so no session of
 * the previous account stays open.
 */
class InteractorQuad(
        private val messagingProvider: MessagingProvider,
        private val userStateRepository: UserStateRepository,
        private val backgroundService: BackgroundService,
        private val scheduler: Scheduler
) : XmppExecuteOnInitUseCase {

    override fun getPriority(): Int = 30

    override fun execute(): Completable {
        // For example, ACTIVE, ACTIVE, other maps to true, true, false; distinctUntilChanged
        // leaves true, false, and filter keeps the false, so there is one disconnect. Any
        // non-ACTIVE state seen before the first ACTIVE is dropped by skipWhile.
        return userStateRepository.observe()
                .map { it == UserState.ACTIVE }
                .distinctUntilChanged()
                .skipWhile { !it }
                .filter { !it }
                .observeOn(scheduler)
                .flatMapCompletable {
                    // A failed disconnect is logged and then completed, so the outer stream
                    // survives to handle later logouts.
                    messagingProvider.disconnect()
                            .doOnError { e -> Logger.e(e, "Can not disconnect from XMPP") }
                            .onErrorComplete()
                }
    }
}
