package com.solvarel.xmpp.providers

import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.model.XmppStanza
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Sending and connection control over the session's XMPP connection.
 */
interface MessagingProvider {

    fun connect(): Completable

    fun login(username: String, password: String): Completable

    fun disconnect(): Completable

    fun connectionState(): Observable<ConnectionState>

    fun observeConnectionState(): Observable<ConnectionState> = connectionState()

    /**
     * Emits the id of the sent stanza.
     */
    fun send(xmppStanza: XmppStanza): Single<String>

    fun sendStanza(xmppStanza: XmppStanza): Single<String> = send(xmppStanza)

    fun sendWithResponse(xmppStanza: XmppStanza): Single<XmppStanza>
}
