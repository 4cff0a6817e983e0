/*
 * Sets up a connection for each account while the user is active. The user state stream is
 * filtered down to ACTIVE. Each emission that passes switches to the account stream. Each account
 * JID it emits is passed to connectionInstanceProvider.initialize along with the application id.
 */
package com.solvarel.xmpp.interactors

import com.solvarel.identity.UserState
import com.solvarel.identity.UserStateRepository
import com.solvarel.xmpp.providers.ConnectionInstanceProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.functions.Predicate

class ConnectionInitUseCase(private val userStateRepository: UserStateRepository,
                            private val userAccountRepository: UserAccountRepository,
                            private val connectionInstanceProvider: ConnectionInstanceProvider) : XmppExecuteOnInitUseCase {

    override fun getPriority(): Int = 0

    override fun execute(): Completable {
        // Each time the user turns active, connects for each account emitted; a repeated consecutive
        // account within the same active period is dropped so initialization is not redone.
        return userStateRepository.observe()
                .filter(ActiveStateFilter)
                .switchMap { userAccountRepository.observeAccount().distinctUntilChanged() }
                .flatMapCompletable { jid ->
                    io.reactivex.Completable.fromAction {
                        // This runs on the thread that emits the account, and a throw here errors
                        // the returned Completable, which then stops observing.
                        connectionInstanceProvider.initialize(jid, userAccountRepository.applicationId)
                    }
                }

    }

    /**
     * Every ACTIVE emission passes, so a repeated ACTIVE restarts the account stream through
     * switchMap and can initialize the same account again.
     */
    private object ActiveStateFilter : Predicate<UserState> {

        override fun test(uState: UserState): Boolean {
            return uState == UserState.ACTIVE
        }


    }

}
