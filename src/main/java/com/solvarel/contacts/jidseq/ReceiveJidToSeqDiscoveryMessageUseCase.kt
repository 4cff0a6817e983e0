/*
 * Turns incoming discovery messages into JID-to-seq pairs and stores them.
 * DiscoveryMessagesCallable drops messages without a discovery extension. If none remain, the
 * Maybe is empty and the Completable finishes without touching the repository. Each contact item's
 * entries are read in either direction, so both kinds of entry can yield a pair.
 */
package com.solvarel.contacts.jidseq

import com.solvarel.xmpp.discovery.DiscoveryExtension
import com.solvarel.xmpp.discovery.DiscoveryExtensionNames
import com.solvarel.xmpp.interactors.HandleXmppMessageUseCase
import com.solvarel.xmpp.model.DelayedXmppMessage
import com.solvarel.xmpp.model.JidFactory
import io.reactivex.Completable
import io.reactivex.Maybe

class ReceiveJidToSeqDiscoveryMessageUseCase(
    private val jidSeqRepository: JidSeqRepository,
    private val jidFactory: JidFactory
) : HandleXmppMessageUseCase {
    override fun execute(messages: List<DelayedXmppMessage>): Completable =
        Maybe.fromCallable(DiscoveryMessagesCallable(messages))
            .flatMapCompletable { discoveryMessages ->
                val contacts =
                    discoveryMessages.flatMap {
                        (it.xmppMessage.getExtension(DiscoveryExtensionNames.DISCOVERY) as DiscoveryExtension)
                            .contacts
                            .contacts
                    }
                val entries = contacts.flatMap { item ->
                    item.items.map { entry ->
                        var jid: String? = null
                        var seq: String? = null

                        // An entry valued "xmpp:<jid>" gives that JID in bare form, with the seq
                        // taken from its first tag starting "seq:".
                        if (entry.value.startsWith("xmpp:")) {
                            jid = entry.value.substring("xmpp:".length)
                            jid = jidFactory.createJid(jid)
                                .bare
                            seq = entry.tags.firstOrNull { it.startsWith("seq:") }
                                ?.substring("seq:".length)
                        }

                        // This is the reverse case: value "seq:42" with tag "xmpp:bob@host" gives
                        // the pair (bare form of bob@host, "42").
                        if (entry.value.startsWith("seq:")) {
                            seq = entry.value.substring("seq:".length)
                            jid = entry.tags.firstOrNull { it.startsWith("xmpp:") }
                                ?.substring("xmpp:".length)
                                ?.let { jidFactory.createJid(it).bare }
                        }
                        jid to seq
                    }
                }
                    .filter { it.first != null && it.second != null }
                    .map {
                        it.first!! to it.second!!
                    }
                jidSeqRepository.updateJidSeqEntities(entries)
            }
}
