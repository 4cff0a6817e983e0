/*
 * Gives push-token use cases shared steps over XMPP: waiting for an authenticated connection,
 * sending the token to the server's push service in an IQ stanza, and recording in preferences
 * whether the token was sent.
 */
package com.solvarel.xmpp

import com.solvarel.common.prefs.reactive.ReactivePrefs
import com.solvarel.common.providers.PushTokenProvider
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.push.XmppPushTokenRefreshIq
import com.solvarel.xmpp.repositories.UserAccountRepository

abstract class BasePushTokenUseCase(private val messagingProvider: MessagingProvider,
                                    protected val pushTokenProvider: PushTokenProvider,
                                    private val userAccountRepository: UserAccountRepository,
                                    private val prefs: ReactivePrefs,
                                    private val messageIdGenerator: MessageIdGenerator,
                                    private val jidFactory: JidFactory) {

    /**
     * Completes on the first Authenticated state; if the state stream ends before one arrives,
     * firstOrError fails with NoSuchElementException.
     */
    protected fun isConnected() = messagingProvider.observeConnectionState().filter { it == ConnectionState.Authenticated }.firstOrError().toCompletable()

    protected fun savePushTokenSent(sent: Boolean) = prefs.putBoolean("XMPP_SENT_TOKEN_TO_SERVER", sent)

    /**
     * The IQ goes from the user's JID to a JID built from "push" and the user's domain; map and
     * toCompletable drop the reply, keeping only success or failure.
     */
    protected fun sendPushToken(token: String) = messagingProvider.sendStanza(
            XmppPushTokenRefreshIq(messageIdGenerator.newMessageId(),
                    userAccountRepository.getUserJid(),
                    jidFactory.create("push", userAccountRepository.getUserJid().domain),
                    token,
                    "com.solvarel.veon.russia")
    ).map { }.toCompletable()
}
