/*
 * Resolves a seq to a jid string by reading the local store and, only if it has none, sending an
 * XMPP discovery request.
 */
package com.solvarel.contacts.jidseq

import com.solvarel.xmpp.MessageIdGenerator
import com.solvarel.xmpp.discovery.DiscoveryContact
import com.solvarel.xmpp.discovery.XmppDiscoveryRequestIq
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.model.XmppStanza
import com.solvarel.xmpp.providers.MessagingProvider
import com.solvarel.xmpp.repositories.UserAccountRepository
import io.reactivex.Single
import java.util.UUID
import java.util.concurrent.TimeUnit

class LoadJidBySeqUseCase(
        private val jidSeqRepository: JidSeqRepository,
        private val messagingProvider: MessagingProvider,
        private val userAccountRepository: UserAccountRepository,
        private val messageIdGenerator: MessageIdGenerator,
        private val jidFactory: JidFactory
) {
    // A discovery request is sent only when the local store has no jid for the seq yet;
    // the result is then awaited from the store.
    fun execute(seq: String): Single<String> {
        // replay(1).refCount() lets both chains below share one DAO subscription, and lets the
        // later subscriber still receive the last emission.
        val observeJidBySeq = jidSeqRepository.observeJidBySeq(seq)
                .replay(1)
                .refCount()

        // Skips None emissions and succeeds with the first stored jid, normalised through the jid
        // factory; it fails if the stream completes before one arrives.
        val firstJidFromDb: Single<String> =
                observeJidBySeq
                        .filter(IsSomeFilter)
                        .map(UnwrapOptional)
                        .map { jidFactory.create(it).asString() }
                        .firstOrError()

        // Only the first emission is checked: if it is Some, the filter yields an empty Maybe,
        // flatMapCompletable completes at once and the chain goes straight to firstJidFromDb. The
        // 5-second timeout covers sending and waiting alike.
        val waitForDiscovery: Single<String> = observeJidBySeq
                .firstElement()
                .filter(IsNoneFilter)
                .flatMapCompletable {
                    messagingProvider.send(createRequest(seq)).ignoreElement()
                }
                .andThen(firstJidFromDb)
                .timeout(5, TimeUnit.SECONDS)

        return waitForDiscovery
    }

    /**
     * Targets "user." plus the current account's domain, so a domain d gives user.d, and asks for
     * one contact tagged "seq:<seq>" with a random bucket id and a 3600-second expiry.
     */
    private fun createRequest(seq: String): XmppStanza {
        return XmppDiscoveryRequestIq(
                id = messageIdGenerator.newMessageId(),
                from = userAccountRepository.currentJid(),
                to = jidFactory.create("user.${userAccountRepository.currentJid().domain}"),
                bucketId = UUID.randomUUID().toString(),
                discoveryContacts = listOf(DiscoveryContact(
                        seq,
                        listOf("seq:$seq")
                )),
                expireSec = TimeUnit.HOURS.toSeconds(1).toInt())
    }
}
