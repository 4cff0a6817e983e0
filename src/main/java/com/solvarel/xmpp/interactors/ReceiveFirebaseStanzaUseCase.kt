package com.solvarel.xmpp.interactors

import com.solvarel.xmpp.model.XmppStanza
import io.reactivex.Completable

/**
 * Hands a stanza that came in through a push to every FirebaseStanzaUseCase, lowest priority
 * value first, one after another; a failing use case does not stop the ones after it.
 */
class ReceiveFirebaseStanzaUseCase(private val stanzaUseCases: Set<@JvmSuppressWildcards FirebaseStanzaUseCase>) {

    fun execute(xmppStanza: XmppStanza): Completable =
            Completable.concat(stanzaUseCases
                    .sortedBy { it.priority }
                    .map { it.execute(xmppStanza).onErrorComplete() })
}
