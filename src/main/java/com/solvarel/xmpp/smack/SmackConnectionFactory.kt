/*
 * Builds XmppConnectionSmack instances from a per-call XmppConfig plus stanza listeners, IQ
 * handler holders, extension providers and certificate pinning settings fixed when the factory is
 * constructed.
 */
package com.solvarel.xmpp.smack

import com.solvarel.common.network.CertificatePinnerConfig
import com.solvarel.xmpp.XmppConfig
import com.solvarel.xmpp.XmppConnection
import com.solvarel.xmpp.XmppConnectionFactory
import com.solvarel.xmpp.model.ExtensionProvider
import com.solvarel.xmpp.model.IqExtensionProvider

internal class SmackConnectionFactory(
        private val listeners: Set<StanzaListenerHolder>,
        private val iqRequestHolders: Set<SmackIqRequestHandlerHolder>,
        private val extensions: Set<ExtensionProvider>,
        private val iqExtensionProviders: Set<IqExtensionProvider>,
        private val certificatePinnerConfig: CertificatePinnerConfig
) : XmppConnectionFactory {

    /**
     * Each call creates a new connection object, and this factory passes the same set references
     * and pinning config to every connection it creates.
     */
    override fun createXmppConnection(xmppConfig: XmppConfig): XmppConnection {
        return XmppConnectionSmack(
                xmppConfig,
                listeners,
                iqRequestHolders,
                extensions,
                iqExtensionProviders,
                certificatePinnerConfig)
    }
}
