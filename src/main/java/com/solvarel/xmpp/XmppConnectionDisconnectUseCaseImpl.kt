package com.solvarel.xmpp

import com.solvarel.xmpp.providers.ConnectionInstanceProvider
import io.reactivex.Completable

class XmppConnectionDisconnectUseCaseImpl(
        private val connectionInstanceProvider: ConnectionInstanceProvider
) : XmppConnectionDisconnectUseCase {

    /**
     * disconnect() runs only after the provider emits a connection.
     */
    override fun execute(): Completable = connectionInstanceProvider.getConnection().flatMapCompletable { it.disconnect() }

}
