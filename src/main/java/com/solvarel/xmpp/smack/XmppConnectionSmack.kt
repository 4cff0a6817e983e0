/*
 * Wraps a Smack XMPP TCP connection behind the XmppConnection interface, exposing connect, login,
 * disconnect and stanza sending as RxJava Completable and Single values. The constructor changes
 * process-wide Smack settings (reply timeout, disabled manager classes, removed SASL mechanisms,
 * stanza providers), then builds the one connection and attaches the injected stanza listeners, IQ
 * handlers and a state listener. Callers are expected to call connect, then login, which also
 * turns on automatic reconnection; disconnect stops reconnection and leaves with an unavailable
 * presence. Outgoing model stanzas go through XmppStanzaTransformer, and replies come back through
 * StanzaTransformer, while connection events reach connectionState() through
 * XmppConnectionStateProvider.
 */
package com.solvarel.xmpp.smack

import com.solvarel.common.network.CertificatePinnerConfig
import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.XmppConfig
import com.solvarel.xmpp.XmppConnection
import com.solvarel.xmpp.lastseen.CapabilitiesExtension
import com.solvarel.xmpp.model.ExtensionProvider
import com.solvarel.xmpp.model.IqExtensionProvider
import com.solvarel.xmpp.model.XmppPresence
import com.solvarel.xmpp.model.XmppStanza
import com.solvarel.xmpp.smack.switchmaps.ErrorTransformer
import com.solvarel.xmpp.smack.switchmaps.PresenceTransformer
import com.solvarel.xmpp.smack.switchmaps.StanzaTransformer
import com.solvarel.xmpp.smack.switchmaps.XmppStanzaTransformer
import com.jaldatro.common.logging.Logger
import eu.geekplace.javapinning.JavaPinning
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ExceptionCallback
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SASLAuthentication
import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smack.util.TLSUtils

/**
 * Every injected set is consumed once in init: the listeners and IQ handlers are attached to the
 * connection, and the providers go into the static ProviderManager, so nothing added to these sets
 * later has any effect.
 */
internal class XmppConnectionSmack(private val xmppConfig: XmppConfig,
                                   listeners: Set<@JvmSuppressWildcards StanzaListenerHolder>,
                                   iqRequestHolders: Set<@JvmSuppressWildcards SmackIqRequestHandlerHolder>,
                                   extensions: Set<@JvmSuppressWildcards ExtensionProvider>,
                                   iqExtensionProviders: Set<@JvmSuppressWildcards IqExtensionProvider>,
                                   private val certificatePinnerConfig: CertificatePinnerConfig) : XmppConnection {

    /**
     * Registered as the connection's listener in init and returned by connectionState(), so it
     * sees every connect, close and reconnect event of xmpptcpConnection.
     */
    private val xmppConnectionState = XmppConnectionStateProvider()
    private val xmpptcpConnection: XMPPTCPConnection
    private val reconnectionManager: ReconnectionManager

    init {

        // Runs before the XMPPTCPConnection is constructed, because a Smack connection takes its
        // reply timeout from this default when it is created; with REPLY_TIMEOUT the value is 5000
        // ms.
        SmackConfiguration.setDefaultReplyTimeout(REPLY_TIMEOUT)
        // The manager classes are disabled before the connection exists, so Smack does not attach
        // those managers to it.
        disableSmackExtensions()

        val configurationBuilder = XMPPTCPConnectionConfiguration.builder().apply {
            // When tlsRequired is false the mode is disabled rather than optional, so no TLS is
            // negotiated even if the server offers it.
            setSecurityMode(if (xmppConfig.tlsRequired) ConnectionConfiguration.SecurityMode.required
                            else ConnectionConfiguration.SecurityMode.disabled)

            setXmppDomain(xmppConfig.domain)
            // A null host leaves the server address to be resolved by Smack from the XMPP domain.
            xmppConfig.host?.let { setHostAddressByNameOrIp(it) }
            setResource(xmppConfig.resource)

            setCompressionEnabled(true)

            setConnectTimeout(xmppConfig.connectTimeout)

            // Only placeholders; login() passes the real username and password to Smack.
            setUsernameAndPassword("", "")

            if (xmppConfig.tlsRequired) {
                // Pins the TLS context to the configured certificates, so a server certificate
                // outside that set fails the handshake.
                setCustomSSLContext(JavaPinning.forPin(certificatePinnerConfig.certificates()))
            }

            // No initial presence is sent after login; announcing availability is left to whoever
            // sends presence through send().
            setSendPresence(false)
        }

        // Must happen before login(), because the unregistered mechanisms are removed globally and
        // Smack picks the mechanism during authentication.
        forceOauthAuthenticationMethod()

        // When TLS is required, setTLSOnly also limits the builder to TLS protocol versions;
        // otherwise the builder is used as it stands.
        xmpptcpConnection = (if (xmppConfig.tlsRequired) TLSUtils.setTLSOnly(configurationBuilder) else configurationBuilder)
                .build().let {

                    val connection = XMPPTCPConnection(it)

                    connection.addConnectionListener(xmppConnectionState)

                    // Each holder is attached as an async listener with its own filter, so
                    // processStanza runs off Smack's reader thread and a slow listener does not
                    // stall incoming traffic.
                    listeners.forEach {
                        connection.addAsyncStanzaListener(
                                { request ->
                                    it.listener.processStanza(request)
                                },
                                it.filter)
                    }

                    // Only get and set handlers are registered; a holder whose handler has type
                    // result or error is skipped without any message.
                    iqRequestHolders
                            .filter { setOf(IQ.Type.get, IQ.Type.set).contains(it.handler.type) }
                            .forEach { connection.registerIQRequestHandler(it.handler) }

                    // With USER mode Smack fills the from attribute of outgoing stanzas with the
                    // logged-in user's address.
                    connection.fromMode = XMPPConnection.FromMode.USER

                    connection
                }

        // Smack does not request the roster at login, so no roster traffic happens unless some
        // other code asks for it.
        Roster.getInstanceFor(xmpptcpConnection).setRosterLoadedAtLogin(false)


        // Providers are keyed by element name and namespace in the static ProviderManager, so they
        // apply to every Smack connection in the process, not only this one.
        extensions.forEach {
            ProviderManager.addExtensionProvider(it.extension.extensionName,
                    it.extension.namespace,
                    it.provider)
        }

        iqExtensionProviders.forEach {
            ProviderManager.addIQProvider(it.extension.extensionName,
                    it.extension.namespace,
                    it.provider)
        }

        // Reconnection uses randomly increasing delays, but it stays off until login() succeeds
        // and calls enableAutomaticReconnection.
        reconnectionManager = ReconnectionManager.getInstanceFor(xmpptcpConnection)
        reconnectionManager.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.RANDOM_INCREASING_DELAY)
    }

    private fun disableSmackExtensions() {
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.httpfileupload.HttpFileUploadManager")

        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.hoxt.HOXTManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.iot.data.IoTDataManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.iot.discovery.IoTDiscoveryManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.iot.provisioning.IoTProvisioningManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.httpfileupload.HttpFileUploadManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.eme.ExplicitMessageEncryptionManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.xhtmlim.XHTMLManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.muc.MultiUserChatManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.muc.bookmarkautojoin.MucBookmarkAutojoinManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.bytestreams.ibb.InBandBytestreamManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.bytestreams.socks5.Socks5BytestreamManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.filetransfer.FileTransferManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.iqlast.LastActivityManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.commands.AdHocCommandManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.ping.PingManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.privacy.PrivacyListManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.time.EntityTimeManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.vcardtemp.VCardManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.xdata.XDataManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.xdatalayout.XDataLayoutManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.xdatavalidation.XDataValidationManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.receipts.DeliveryReceiptManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.iqversion.VersionManager")
        SmackConfiguration.addDisabledSmackClass("$EXTENSIONS_PACKAGE.caps.EntityCapsManager")


    }

    private fun forceOauthAuthenticationMethod() {
        SASLAuthentication.unregisterSASLMechanism("$SASL_COMMON_PACKAGE.javax.SASLCramMD5Mechanism")
        SASLAuthentication.unregisterSASLMechanism("$SASL_COMMON_PACKAGE.provided.SASLDigestMD5Mechanism")
        // PLAIN stays: the access token is sent as the password (UserCredentials).
        SASLAuthentication.unregisterSASLMechanism("$SASL_COMMON_PACKAGE.core.ScramSha1PlusMechanism")
        SASLAuthentication.unregisterSASLMechanism("$SASL_COMMON_PACKAGE.core.SCRAMSHA1Mechanism")
        SASLAuthentication.unregisterSASLMechanism("$SASL_COMMON_PACKAGE.core.SASLAnonymous")
        SASLAuthentication.unregisterSASLMechanism("$SASL_COMMON_PACKAGE.provided.SASLExternalMechanism")
    }

    /**
     * fromAction runs only on subscription; if the connection is already up, the call finishes at
     * once, and a failure from connect() reaches the subscriber as onError.
     */
    override fun connect(): Completable {
        return Completable.fromAction {
            if (xmpptcpConnection.isConnected) {
                return@fromAction
            }

            Logger.debug(" connecting...")

            xmpptcpConnection.connect()
        }
    }

    /**
     * If login() throws, enableAutomaticReconnection is never reached, so a failed login does not
     * leave the manager retrying.
     */
    override fun login(username: String, password: String): Completable {
        return Completable.fromAction {
            if (xmpptcpConnection.isConnected && xmpptcpConnection.isAuthenticated) {

                return@fromAction
            }

            Logger.debug(" authenticating...")

            xmpptcpConnection.login(username, password)
            reconnectionManager.enableAutomaticReconnection()
        }
    }

    override fun disconnect(): Completable {
        return Completable.fromAction({
            Logger.debug(" disconnecting...")

            // getInstanceFor returns the per-connection manager held in reconnectionManager;
            // aborting first keeps a pending reconnect from reopening the connection after the
            // disconnect.
            ReconnectionManager.getInstanceFor(xmpptcpConnection).abortPossiblyRunningReconnection()

            // The unavailable presence is sent as part of the disconnect and carries a
            // CapabilitiesExtension listing "jingle-v1".
            val presence = XmppPresence(type = XmppPresence.Type.UNAVAILABLE)
            presence.addExtension(CapabilitiesExtension(listOf("jingle-v1")))

            xmpptcpConnection.disconnect(PresenceTransformer.toSmack(presence))
        })
    }

    override fun connectionState(): Observable<ConnectionState> {
        return xmppConnectionState.connectionState()
    }

    /**
     * Emits the stanza id of the converted Smack stanza once it has been handed to the connection,
     * not after any reply.
     */
    override fun send(xmppStanza: XmppStanza): Single<String> {
        return Single.just(xmppStanza)
                .map(XmppStanzaTransformer)
                .flatMap(this::send)
    }

    /**
     * Same conversion as send(), but the Single completes with the matched reply converted back
     * into an XmppStanza.
     */
    override fun sendWithResponse(xmppStanza: XmppStanza): Single<XmppStanza> {
        return Single.just(xmppStanza)
                .map(XmppStanzaTransformer)
                .flatMap(this::sendWithResponse)
                .map(StanzaTransformer)
    }

    /**
     * The StanzaListener and ExceptionCallback check isDisposed so that nothing is emitted after
     * the subscriber has left; a reply timeout or other error reaches onError after passing
     * through ErrorTransformer.
     */
    private fun sendWithResponse(request: Stanza): Single<Stanza> {
        return Single.create { emitter ->
            xmpptcpConnection.sendStanzaWithResponseCallback(request,
                    // the reply carries the request's id and comes from its recipient
                    object : StanzaFilter {
                        override fun accept(stanza: Stanza): Boolean {
                            return isIqResponse(stanza, request)
                        }
                    },
                    StanzaListener { response: Stanza ->
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(response)
                        }
                    },
                    ExceptionCallback { exception: Exception ->
                        if (!emitter.isDisposed) {
                            emitter.onError(ErrorTransformer.apply(exception))
                        }
                    })
        }
    }

    private fun isIqResponse(stanza: Stanza, request: Stanza): Boolean {
        // Only bare JIDs are compared, so a reply from any resource of the recipient is accepted; a
        // reply without from (or a request without to) stands for the user's own account.
        return stanza.stanzaId == request.stanzaId
                && (stanza.from ?: xmpptcpConnection.user)?.asBareJid()?.toString() == (request.to ?: xmpptcpConnection.user)?.asBareJid()?.toString()
    }

    /**
     * fromCallable defers the send until subscription, and the id is read after sendStanza, so an
     * exception from sending becomes onError and no id is emitted.
     */
    private fun send(request: Stanza): Single<String> {
        return Single.fromCallable {
            xmpptcpConnection.sendStanza(request)

            request.stanzaId
        }
    }

    companion object {

        /**
         * 5 seconds converted to milliseconds, which gives 5000.
         */
        val REPLY_TIMEOUT: Int = TimeUnit.SECONDS.toMillis(5).toInt()

        /**
         * Package prefixes from which the full class names of the disabled managers and removed
         * SASL mechanisms are built.
         */
        val EXTENSIONS_PACKAGE = "org.jivesoftware.smackx"
        val SASL_COMMON_PACKAGE = "org.jivesoftware.smack.sasl"
    }
}
