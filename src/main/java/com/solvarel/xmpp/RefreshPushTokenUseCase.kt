/*
 * Sends the push token to the server each time it changes, as a task run on XMPP init. For each
 * distinct token it clears the sent flag, waits for the connection, then sends the token on the
 * given scheduler and marks it sent.
 */
package com.solvarel.xmpp

import com.solvarel.common.prefs.reactive.ReactivePrefs
import com.solvarel.common.providers.PushTokenProvider
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class RefreshPushTokenUseCase @Inject constructor(
    messagingProvider: MessagingProvider,
    pushTokenProvider: PushTokenProvider,
    userAccountRepository: UserAccountRepository,
    prefs: ReactivePrefs,
    private val scheduler: Scheduler,
    messageIdGenerator: MessageIdGenerator,
    jidFactory: JidFactory
) : BasePushTokenUseCase(
    messagingProvider,
    pushTokenProvider,
    userAccountRepository,
    prefs,
    messageIdGenerator,
    jidFactory
), XmppExecuteOnInitUseCase {

    /**
     * onErrorComplete sits on the inner chain, so a failed send leaves the flag false without
     * ending the outer token stream.
     */
    override fun execute(): Completable =
        pushTokenProvider.observePushToken()
            .distinctUntilChanged()
            .flatMapSingle { token ->
                savePushTokenSent(false)
                    .andThen(Single.just(token))
            }
            .flatMapSingle { token ->
                isConnected()
                    .andThen(Single.just(token))
            }
            .observeOn(scheduler)
            .flatMapCompletable { token -> sendPushToken(token)
                .andThen(savePushTokenSent(true))
                .onErrorComplete() }

    override fun getPriority(): Int = 0
}
