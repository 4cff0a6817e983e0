package com.solvarel.xmpp

import com.solvarel.xmpp.model.XmppStanza
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * One connection to the XMPP server.
 */
interface XmppConnection {

    fun connect(): Completable

    fun login(username: String, password: String): Completable

    fun disconnect(): Completable

    fun connectionState(): Observable<ConnectionState>

    /**
     * Emits the stanza's id once it is handed to the connection.
     */
    fun send(xmppStanza: XmppStanza): Single<String>

    /**
     * Emits the reply to the stanza: same id, from its recipient.
     */
    fun sendWithResponse(xmppStanza: XmppStanza): Single<XmppStanza>
}
