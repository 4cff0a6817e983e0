/*
 * Turns each Connected state into a login attempt: the connection must be Connected and the user
 * ACTIVE at that moment, then the stored account's username and password go to login on the given
 * scheduler.
 */
package com.solvarel.xmpp.interactors

import com.solvarel.common.service.BackgroundService
import com.solvarel.identity.UserState
import com.solvarel.identity.UserStateRepository
import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Logs the session in with the user's JID and token each time the connection comes up
 * (Connected, not yet Authenticated) while the user is signed in.
 */
class SessionInteractor(
        private val messagingProvider: MessagingProvider,
        private val userAccountRepository: UserAccountRepository,
        private val userStateRepository: UserStateRepository,
        private val backgroundService: BackgroundService,
        private val scheduler: Scheduler
) : XmppExecuteOnInitUseCase {

    /**
     * InteractorService starts its use cases sorted by this value, lowest first.
     */
    override fun getPriority(): Int = 10

    override fun execute(): Completable {
        return messagingProvider.connectionState()
                .filter { it == ConnectionState.Connected }
                .filter { userStateRepository.userState == UserState.ACTIVE }
                .observeOn(scheduler)
                .flatMapCompletable {
                    // A failed login is logged and completed here, inside flatMapCompletable, so
                    // it does not end the outer stream and the next Connected state still triggers
                    // a login.
                    userAccountRepository.userAccount
                            .flatMapCompletable { credentials ->
                                messagingProvider.login(credentials.username, credentials.password)
                            }
                            .doOnError { e -> Logger.e(e, "Can not log in to XMPP") }
                            .onErrorComplete()
                }
    }
}
