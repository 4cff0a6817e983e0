/*
 * Disconnects by taking the connection from the source and completing when that connection's
 * disconnect completes.
 */
package com.solvarel.xmpp

import com.solvarel.xmpp.providers.ConnectionSource
import io.reactivex.Completable

class XmppDisconnectUseCaseImpl(
        private val connectionInstanceProvider: ConnectionSource
) : XmppDisconnectUseCase {

    override fun disconnect(): Completable = connectionInstanceProvider.getConnection().flatMapCompletable { it.disconnect() }

}
