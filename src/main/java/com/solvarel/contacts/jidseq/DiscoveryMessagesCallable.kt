package com.solvarel.contacts.jidseq

import com.solvarel.xmpp.discovery.DiscoveryExtensionNames
import com.solvarel.xmpp.model.DelayedXmppMessage
import java.util.concurrent.Callable

// Returns null when no message carries a discovery extension, so the Maybe completes empty
internal class DiscoveryMessagesCallable(
    private val messages: List<DelayedXmppMessage>
) : Callable<List<DelayedXmppMessage>> {
    /**
     * Keeps the input order. An empty input list also returns null.
     */
    override fun call(): List<DelayedXmppMessage>? {
        return messages.mapNotNull {
            it.takeIf { message ->
                message.xmppMessage.getExtension(DiscoveryExtensionNames.DISCOVERY) != null
            }
        }.takeIf { it.isNotEmpty() }
    }
}
