/*
 * Delegates each messaging call to the XmppConnection that connectionInstanceProvider's Single
 * yields. The two send methods first wait for that connection's state stream to report
 * Authenticated, so they proceed only after login.
 */
package com.solvarel.xmpp.providers

import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.XmppConnection
import com.solvarel.xmpp.model.XmppStanza
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class MessagingProviderImpl(
    private val connectionInstanceProvider: ConnectionInstanceProvider
) : MessagingProvider {
    override fun connect(): Completable =
        connectionInstanceProvider.connection
            .flatMapCompletable(XmppConnection::connect)

    override fun login(username: String, password: String): Completable =
        connectionInstanceProvider.connection
            .flatMapCompletable { it.login(username, password) }

    /**
     * Only the first state is read; if it is Disconnected, the Maybe is empty and the Completable
     * completes without calling disconnect.
     */
    override fun disconnect(): Completable =
        connectionState().firstOrError()
            .filter { it != ConnectionState.Disconnected }
            .flatMapSingleElement { connectionInstanceProvider.connection }
            .flatMapCompletable(XmppConnection::disconnect)

    override fun connectionState(): Observable<ConnectionState> =
        connectionInstanceProvider.connection.flatMapObservable(XmppConnection::connectionState)

    override fun send(xmppStanza: XmppStanza): Single<String> =
        connectionInstanceProvider.connection
            .flatMap { it.connectionState().filter{ connectionState ->  connectionState == ConnectionState.Authenticated }.firstOrError().map { _ -> it} }
            .flatMap { it.send(xmppStanza) }

    override fun sendWithResponse(xmppStanza: XmppStanza): Single<XmppStanza> =
        connectionInstanceProvider.connection
            .flatMap {
                // Same authentication wait as in send, but emits the reply stanza instead of a
                // String.
                it.connectionState()
                    .filter { connectionState -> connectionState == ConnectionState.Authenticated}
                    .firstOrError()
                    .map { _ -> it}
            }
            .flatMap {
                it.sendWithResponse(xmppStanza) }
}
