package com.solvarel.jingle

import com.xmppjingle.shogun.ShogunDictionary
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the Jingle sessions of the local user [localJid]: starts outbound ones, makes inbound
 * ones from the peers' offers, routes each incoming request to its session and sends the
 * sessions' requests through [handler]. One call at a time: an offer that arrives during a call
 * is answered busy.
 */
class JingleSessionManager(val localJid: String,
                           internal val rtcProvider: RTCProvider,
                           private val handler: JingleHandler) {

    interface JingleSessionListener {
        fun newInboundJingleSession(inboundJingleSession: InboundJingleSession)
    }

    val sessionListeners: MutableList<JingleSessionListener> = CopyOnWriteArrayList()

    private val sessions = ConcurrentHashMap<String, JingleSession>()
    private val dictionaries = CopyOnWriteArrayList<ShogunDictionary>()

    @Volatile
    var enabled: Boolean = false
        private set

    @Volatile
    var p2pEnabled: Boolean = true
        private set

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setP2pEnabled(p2pEnabled: Boolean) {
        this.p2pEnabled = p2pEnabled
    }

    /** Dictionaries the session descriptions may be packed with; the peer is told which one. */
    fun addDictionary(dictionary: ShogunDictionary) {
        dictionaries.add(dictionary)
    }

    fun getSession(sessionId: String): JingleSession? = sessions[sessionId]

    fun activeSession(): JingleSession? = sessions.values.firstOrNull { !it.isTerminated() }

    /**
     * Starts a call to [peerJid]; null when calls are off or another call runs.
     */
    fun initiateSession(peerJid: String): OutboundJingleSession? {
        if (!enabled || activeSession() != null) {
            return null
        }
        val session = OutboundJingleSession(UUID.randomUUID().toString(), localJid, peerJid, this)
        sessions[session.sessionId] = session
        session.start()
        return session
    }

    /**
     * Handles a request from a peer: a new offer makes an inbound session, told to the listeners;
     * the rest go to their session. Requests of unknown sessions are answered with a
     * session-terminate (gone), except terminations.
     */
    fun handleRequest(request: JingleRequest) {
        val session = sessions[request.sessionId]
        if (session != null) {
            session.handleRequest(request)
            return
        }
        if (request.action != JingleSession.Action.SESSION_INITIATE) {
            if (request.action != JingleSession.Action.SESSION_TERMINATE) {
                val peer = if (request.initiator == localJid) request.responder else request.initiator
                send(peer, JingleRequest(request.sessionId, request.initiator, request.responder,
                        JingleSession.Action.SESSION_TERMINATE, reason = JingleSession.Reason.GONE.elem))
            }
            return
        }
        if (!enabled || activeSession() != null) {
            send(request.initiator, JingleRequest(request.sessionId, request.initiator, request.responder,
                    JingleSession.Action.SESSION_TERMINATE, reason = JingleSession.Reason.BUSY.elem))
            return
        }
        val inbound = InboundJingleSession(request.sessionId, localJid, request.initiator, this, request)
        sessions[inbound.sessionId] = inbound
        sessionListeners.forEach { it.newInboundJingleSession(inbound) }
        inbound.start()
    }

    internal fun descriptionInfo(): Map<String, String> = emptyMap()

    internal fun send(to: String, request: JingleRequest) {
        try {
            handler.sendRequest(to, request)
        } catch (e: Exception) {
            handler.onError(e)
        }
    }

    internal fun onError(error: Throwable) {
        handler.onError(error)
    }

    internal fun sessionEnded(session: JingleSession) {
        sessions.remove(session.sessionId)
    }
}
