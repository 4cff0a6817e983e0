/*
 * Sends the signalling of the Jingle sessions as Jingle IQs over XMPP. Each request is converted
 * by toIq and sent on the io scheduler without waiting for its result. A failed send is logged and
 * passed to the errors callback given at construction.
 */
package com.solvarel.voip

import com.solvarel.jingle.JingleHandler
import com.solvarel.jingle.JingleRequest
import com.solvarel.jingle.JingleSession
import com.solvarel.jingle.TransportCandidate
import com.solvarel.xmpp.jingle.Action
import com.solvarel.xmpp.jingle.JingleContent
import com.solvarel.xmpp.jingle.JingleDescription
import com.solvarel.xmpp.jingle.JingleSessionIq
import com.solvarel.xmpp.jingle.JingleTransport
import com.solvarel.xmpp.jingle.JingleTransportCandidate
import com.solvarel.xmpp.jingle.Reason
import com.solvarel.xmpp.model.JidFactory
import com.solvarel.xmpp.providers.MessagingProvider
import com.jaldatro.common.logging.Logger
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * Sends the requests of the Jingle sessions as Jingle IQs over the XMPP connection and reports
 * failures to [errors] (JingleSessionHolder.jingleErrorPublisher).
 */
class JingleHandlerImpl(private val messagingProvider: MessagingProvider,
                        private val jidFactory: JidFactory,
                        private val localJid: String,
                        private val errors: (Throwable) -> Unit) : JingleHandler {

    /**
     * The subscription is not kept, so nothing cancels a send once it has started.
     */
    override fun sendRequest(to: String, request: JingleRequest) {
        // The send is built on the calling thread, and subscribeOn moves the subscription to the
        // io scheduler.
        messagingProvider.send(toIq(to, request))
                .subscribeOn(Schedulers.io())
                .subscribe({ id -> Logger.info("Jingle ${request.action.elem} sent as $id") },
                        { error -> onError(error) })
    }

    /**
     * This is reached both from failed sends here and from the Jingle layer directly.
     */
    override fun onError(error: Throwable) {
        Logger.error(error, "Jingle signalling failed")
        // The error goes to the callback after it is logged.
        errors(error)
    }

    /**
     * Maps a JingleRequest onto a JingleSessionIq.
     */
    internal fun toIq(to: String, request: JingleRequest): JingleSessionIq {
        val candidates = request.transports.map { it.toJingle() }
        // The IQ gets a content element only when the request has a description or at least one
        // candidate; otherwise data is null.
        val hasContent = request.description != null || candidates.isNotEmpty()
        val content = if (hasContent) {
            // The content is always named "audio". Its transport takes the ufrag of the first
            // candidate.
            JingleContent(
                    name = "audio",
                    description = request.description?.let {
                        // The description is paired with the request's "dict-md5" info entry.
                        JingleDescription(it, request.descriptionInfo["dict-md5"] ?: "")
                    },
                    transport = if (candidates.isNotEmpty()) JingleTransport(candidates.first().ufrag, null, candidates) else null)
        } else null
        // Every IQ gets a fresh random stanza id. The action is matched by its element name, and
        // the `!!` throws when no Action has that value. An empty initiator or responder is left
        // out. The IQ is a notification only for a session-info ringing.
        return JingleSessionIq(
                stanzaId = UUID.randomUUID().toString(),
                to = jidFactory.create(to),
                from = jidFactory.create(localJid),
                action = Action.fromValue(request.action.elem)!!,
                sid = request.sessionId,
                initiator = request.initiator.takeIf { it.isNotEmpty() }?.let { jidFactory.create(it) },
                responder = request.responder.takeIf { it.isNotEmpty() }?.let { jidFactory.create(it) },
                isNotification = request.action == JingleSession.Action.SESSION_INFO &&
                        request.info == JingleSession.Info.RINGING.elem,
                reason = request.reason?.let { Reason.fromValue(it) },
                data = content)
    }

    /**
     * Copies each candidate field by field, in the order of the constructor's parameters.
     */
    private fun TransportCandidate.toJingle() = JingleTransportCandidate(component, foundation, generation, id,
            address, network, port, priority, protocol, relAddr, relPort, type, tcpType, networkId, ufrag,
            networkCost, sdpMid, sdpMLineIndex, sdp)
}
