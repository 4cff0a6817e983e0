/*
 * Fetches one contact's last-seen time on demand. It waits for the first Authenticated connection
 * state, sends a last-seen request stanza for that contact and writes the reply into the
 * repository. The reply's seconds-ago value is turned into an absolute time. If the connection
 * stream ends before authenticating, the Maybe stays empty and the Completable completes without
 * sending anything.
 */
package com.solvarel.contacts.cache

import com.solvarel.common.TimeProvider
import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.lastseen.LastSeenRequest
import com.solvarel.xmpp.lastseen.LastSeenResponse as LastSeenResultIq
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppStanza
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Completable
import io.reactivex.functions.Predicate

class UpdateClientInfoUseCase(
        private val messagingProvider: MessagingProvider,
        private val clientInfoRepository: ClientInfoRepository,
        private val userRepository: UserAccountRepository,
        private val timeProvider: TimeProvider,
        private val messageIdGenerator:MessageIdGenerator,
        private val jidFactory: JidFactory
) {

    private object ConnectedPredicate : Predicate<ConnectionState> {

        private fun isConnected(connectionState: ConnectionState): Boolean {
            // Only Authenticated passes; every earlier connection state is skipped.
            return connectionState == ConnectionState.Authenticated
        }

        override fun test(t: ConnectionState): Boolean {
            return isConnected(t)
        }
    }

    private fun createLastSeenRequest(userJid: String): XmppStanza {
        // Each request gets a fresh message id, is sent from the current user and is addressed to
        // the contact's jid.
        return LastSeenRequest(messageIdGenerator.newMessageId(), userRepository.currentUser(),jidFactory.create(userJid))
    }


    fun execute(bareJid: String): Completable {
        return messagingProvider
                .connectionState()
                .filter(ConnectedPredicate)
                .take(1)
                .firstElement()
                .flatMapSingleElement { messagingProvider.send(createLastSeenRequest(bareJid)) }
                .flatMapCompletable {
                    // defer builds the repository write only when the reply has arrived and the
                    // Completable is subscribed. A reply of another type fails the cast, and defer
                    // turns that into an error of the returned Completable.
                    Completable.defer {
                            // lastSeen is given in seconds since the last activity, 0 means online
                            val lastSeen = (it as LastSeenResultIq).lastSeen
                            when {
                                // 0 is kept as the online marker rather than converted to a time.
                                lastSeen == 0L-> clientInfoRepository.updateLastSeenForJid(bareJid, 0L)
                                // The seconds are scaled by 1000 to match timeProvider.now(). For
                                // example, now = 1,000,000 and lastSeen = 30 give 1,000,000 −
                                // 30,000 = 970,000.
                                lastSeen != null -> clientInfoRepository.updateLastSeenForJid(bareJid, timeProvider.now() - lastSeen * 1000L)
                                else -> {
                                    // A reply without a last-seen value writes nothing.
                                    Completable.complete()
                                }
                            }
                    }
                }
    }
}
