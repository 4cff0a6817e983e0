/*
 * Tracks a Smack connection's lifecycle as a stream of ConnectionState values: registered as a
 * ConnectionListener, it pushes Connected, Authenticated or Disconnected into a subject.
 * Subscribers immediately receive the latest state, which is Disconnected before any callback
 * arrives.
 */
package com.solvarel.xmpp.smack

import com.solvarel.xmpp.ConnectionState
import com.jaldatro.common.logging.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.XMPPConnection

class XmppConnectionStateProvider : ConnectionListener {

    /**
     * Serialized so callbacks arriving on different threads cannot make overlapping onNext calls;
     * the BehaviorSubject replays the last state to each new subscriber.
     */
    private val stateSubject = BehaviorSubject.createDefault<ConnectionState>(ConnectionState.Disconnected).toSerialized()

    fun connectionState(): Observable<ConnectionState> = stateSubject

    override fun connected(connection: XMPPConnection?) {
        Logger.debug("connection state Connected")
        stateSubject.onNext(ConnectionState.Connected)
    }

    override fun connectionClosed() {
        Logger.debug("connection state Disconnected")
        stateSubject.onNext(ConnectionState.Disconnected)
    }

    /**
     * A close caused by an error is reported exactly like a normal close, and the exception is not
     * passed on.
     */
    override fun connectionClosedOnError(e: Exception?) {
        Logger.debug("connection state Disconnected")
        stateSubject.onNext(ConnectionState.Disconnected)
    }

    /**
     * Resumed sessions emit the same Authenticated state as fresh logins.
     */
    override fun authenticated(connection: XMPPConnection?, resumed: Boolean) {
        Logger.debug("connection state Authenticated")
        stateSubject.onNext(ConnectionState.Authenticated)
    }
}
