package com.solvarel.push

import javax.inject.Inject
import javax.inject.Named

/**
 * Hands a refreshed push token to every backend that registers it (the XMPP server's push
 * registration).
 */
class CompositeTokenRefreshExternalHandler @Inject constructor(
    @Named("xmppTokenRefreshHandler") xmppHandler: TokenRefreshExternalHandler
) : TokenRefreshExternalHandler {

    private val handlers: List<TokenRefreshExternalHandler> = listOf(xmppHandler)

    override fun onTokenRefreshed(token: String?) {
        handlers.forEach { it.onTokenRefreshed(token) }
    }
}
