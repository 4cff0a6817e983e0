/*
 * Resolves the seq stored for a JID, sending a discovery request to the server when the repository
 * has none yet. execute first reduces the JID to its bare form, then reads one repository stream
 * in two ways. Its first emission decides whether a request is sent, and its first Some emission
 * becomes the result. The whole chain fails if no seq arrives within five seconds.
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

class LoadSeqByJidUseCase(
    private val jidSeqRepository: JidSeqRepository,
    private val messagingProvider: MessagingProvider,
    private val userAccountRepository: UserAccountRepository,
    private val messageIdGenerator: MessageIdGenerator,
    private val jidFactory: JidFactory
) {
    fun execute(jid: String): Single<String> {
        val bareJid = jidFactory.createJid(jid).bare
        val seqs = jidSeqRepository.observeSeqByJid(bareJid)
            .replay(1)
            .refCount()

        // firstOrError makes the Single fail if the stream completes without ever emitting a Some.
        val seqSingle: Single<String> = seqs.filter(IsSomePredicate).map(UnwrapOptional).firstOrError()
        // Only ask the server when the first cached value is empty
        val loadSeqCompletable = seqs.firstElement()
            .filter(IsNonePredicate)
            .flatMapCompletable {
                messagingProvider.send(createRequest(bareJid)).toCompletable()
            }
        // seqSingle subscribes only after the completable finishes. A seq already in the
        // repository is returned at once; otherwise the five-second wait covers the server round
        // trip.
        return loadSeqCompletable.andThen(seqSingle)
            .timeout(5, TimeUnit.SECONDS)
    }

    private fun createRequest(jid: String): XmppStanza {
        // Asks "user.<own domain>" about one contact "xmpp:<jid>", with seconds = 3600 (one
        // hour).
        return XmppDiscoveryRequestIq(
            id = messageIdGenerator.newMessageId(),
            from = userAccountRepository.getAccountJid(),
            to = jidFactory.createJid("user.${userAccountRepository.getAccountJid().domain}"),
            bucketId = UUID.randomUUID().toString(),
            discoveryContacts = listOf(
                DiscoveryContact(
                    jid,
                    listOf("xmpp:$jid")
                )
            ),
            expireSec = TimeUnit.HOURS.toSeconds(1).toInt()
        )
    }
}
