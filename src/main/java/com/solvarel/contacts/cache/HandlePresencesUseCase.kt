/*
 * Turns incoming presence batches into client-info cache writes, run as an on-init XMPP use case.
 * Each batch is handled on the given scheduler. Every presence with a sender yields a last-seen
 * value from its type and mode, plus capabilities from its extension, and that decides which
 * repository call is made. All writes for a batch are merged. flatMapCompletable stays subscribed
 * across batches, so execute completes only when the presence stream completes.
 */
package com.solvarel.contacts.cache

import com.solvarel.common.TimeProvider
import com.solvarel.xmpp.XmppPresencesService
import com.solvarel.xmpp.lastseen.CapabilitiesExtension
import com.solvarel.xmpp.lastseen.CapabilitiesExtensionInfo
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.model.XmppPresence
import io.reactivex.Completable
import io.reactivex.Scheduler

class HandlePresencesUseCase(
        private val xmppPresencesService: XmppPresencesService,
        private val clientInfoRepository: ClientInfoRepository,
        private val timeProvider: TimeProvider,
        private val scheduler:Scheduler
) : XmppExecuteOnInitUseCase {

    override fun getPriority(): Int = 6

    override fun execute(): Completable {
        return xmppPresencesService
                .observePresences()
                .observeOn(scheduler)
                .flatMapCompletable { presences ->
                    val completables = arrayListOf<Completable?>()
                    presences.forEach { presence ->
                        presence.from?.apply {
                            // A presence without the capabilities extension gives null
                            // capabilities here.
                            val completionStage = (presence.getExtension(CapabilitiesExtensionInfo) as CapabilitiesExtension?)
                                    ?.capabilities
                                    .let { capabilities ->
                                        // 0 marks a contact that is online right now
                                        val lastSeen = when {
                                            // Online means type AVAILABLE with mode AVAILABLE or
                                            // CHAT, and it is stored as 0.
                                            isOnline(presence) -> {
                                                0L
                                            }
                                            // Any other mode on an AVAILABLE type, or an
                                            // UNAVAILABLE type, counts as offline and is stamped
                                            // with the current time. For example, an UNAVAILABLE
                                            // presence without the extension gives lastSeen = now
                                            // and null capabilities, so only updateLastSeenForJid
                                            // runs.
                                            isOffline(presence) -> {
                                                timeProvider.now()
                                            }
                                            else -> {
                                                // Any other presence type leaves lastSeen unknown,
                                                // so only capabilities, if present, get written.
                                                null
                                            }
                                        }
                                        // With both values known, the whole cached entry is
                                        // replaced rather than merged.
                                        if (lastSeen != null && capabilities != null) {
                                            clientInfoRepository.updateClientInfoForJid(bare, ClientInfo(lastSeen, capabilities.toSet()))
                                        } else if (lastSeen != null) {
                                            clientInfoRepository.updateLastSeenForJid(bare, lastSeen!!)
                                        } else if (capabilities != null) {
                                            clientInfoRepository.updateCapabilitiesForJid(bare, capabilities!!.toSet())
                                        } else {
                                            // Nothing to store, so this presence adds no
                                            // Completable.
                                            null
                                        }
                                    }
                            // Only non-null writes are collected for the merge.
                            completionStage?.apply(completables::add)
                        }
                    }
                    // merge subscribes to all writes of the batch together; an empty list
                    // completes at once.
                    Completable.merge(completables)
                }
    }

    private fun isOnline(presence: XmppPresence)=
            presence.type == XmppPresence.Type.AVAILABLE && (presence.mode == XmppPresence.Mode.AVAILABLE || presence.mode == XmppPresence.Mode.CHAT)

    /**
     * && binds tighter than ||, so this reads as (AVAILABLE and not online) or UNAVAILABLE.
     */
    private fun isOffline(presence: XmppPresence) = presence.type == XmppPresence.Type.AVAILABLE && !isOnline(presence) || presence.type == XmppPresence.Type.UNAVAILABLE
}
