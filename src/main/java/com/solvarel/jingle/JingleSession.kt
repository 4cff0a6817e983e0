package com.solvarel.jingle

import java.util.concurrent.CopyOnWriteArrayList

/**
 * One Jingle call session (XEP-0166/0167) between the local user and [remoteJid], driven by the
 * requests the [JingleSessionManager] routes to it and by the user's actions on its subclasses.
 * Its media runs in the [RtcSession] the manager's [RTCProvider] makes.
 */
abstract class JingleSession internal constructor(val sessionId: String,
                                                  val localJid: String,
                                                  val remoteJid: String,
                                                  internal val manager: JingleSessionManager) : CandidateListener {

    enum class SessionState {
        NEW,
        OFFER_READY,
        OFFERED,
        OFFER_ACK,
        LOCAL_RINGING,
        REMOTE_RINGING,
        ACCEPT_READY,
        ACCEPTED,
        TERMINATED,
        OFFER_TIMEOUT
    }

    enum class Action(val elem: String) {
        SESSION_INITIATE("session-initiate"),
        SESSION_ACCEPT("session-accept"),
        SESSION_INFO("session-info"),
        SESSION_TERMINATE("session-terminate"),
        TRANSPORT_INFO("transport-info");

        companion object {
            fun fromElem(elem: String?): Action? = values().firstOrNull { it.elem == elem }
        }
    }

    enum class Info(val elem: String) {
        RINGING("ringing"),
        ACTIVE("active"),
        HOLD("hold"),
        UNHOLD("unhold"),
        MUTE("mute"),
        UNMUTE("unmute");

        companion object {
            fun fromElem(elem: String?): Info? = values().firstOrNull { it.elem == elem }
        }
    }

    enum class Reason(val elem: String) {
        SUCCESS("success"),
        BUSY("busy"),
        DECLINE("decline"),
        TIMEOUT("timeout"),
        CANCEL("cancel"),
        FAILED_APPLICATION("failed-application"),
        TIE_BREAK("tie-break"),
        GONE("gone"),
        CONNECTIVITY_ERROR("connectivity-error");

        companion object {
            fun fromElem(elem: String?): Reason? = values().firstOrNull { it.elem == elem }
        }
    }

    // The offer is made off the caller's thread (as the media engine makes it): a listener the caller adds once it
    // holds the session still learns that the offer is ready (which places the call).
    val stateListeners: MutableList<StateListener> = object : CopyOnWriteArrayList<StateListener>() {
        override fun add(element: StateListener): Boolean = synchronized(this@JingleSession) {
            super.add(element).also { if (state == SessionState.OFFER_READY) element.afterStateUpdate(SessionState.NEW, state) }
        }
    }

    @Volatile
    var state: SessionState = SessionState.NEW
        private set

    @Volatile
    var terminationReason: Reason? = null
        internal set

    private val createdAt = System.currentTimeMillis()
    private var acceptedAt = 0L
    private var endedAt = 0L
    private var rang = false

    internal var rtcSession: RtcSession? = null

    /** Who started the session: the local user for an outbound one, the peer for an inbound one. */
    abstract val initiator: String

    abstract val responder: String

    /** When the call was accepted, or, for a call never accepted, when it ended. */
    fun startTime(): Long = if (acceptedAt != 0L) acceptedAt else endTime()

    /** When the session ended, or now while it runs. */
    fun endTime(): Long = if (endedAt != 0L) endedAt else System.currentTimeMillis()

    fun createdTime(): Long = createdAt

    fun isAnswered(): Boolean = acceptedAt != 0L

    fun isRinging(): Boolean = rang

    fun reason(): Reason = terminationReason ?: Reason.SUCCESS

    fun isTerminated(): Boolean = state == SessionState.TERMINATED || state == SessionState.OFFER_TIMEOUT

    /**
     * Ends the session with [reason]: tells the peer (session-terminate), closes the media and
     * moves to TERMINATED. Does nothing on a session already ended.
     */
    @Synchronized
    fun terminate(reason: Reason) {
        if (isTerminated()) {
            return
        }
        terminationReason = reason
        send(JingleRequest(sessionId, initiator, responder, Action.SESSION_TERMINATE, reason = reason.elem))
        end(SessionState.TERMINATED)
    }

    /**
     * Handles a request of this session from the peer; the actions common to both directions are
     * handled here, the rest by the subclass.
     */
    @Synchronized
    internal open fun handleRequest(request: JingleRequest) {
        when (request.action) {
            Action.TRANSPORT_INFO -> rtcSession?.addRemoteCandidates(request.transports)
            Action.SESSION_TERMINATE -> {
                if (!isTerminated()) {
                    terminationReason = Reason.fromElem(request.reason) ?: Reason.SUCCESS
                    end(SessionState.TERMINATED)
                }
            }
            else -> handleSessionRequest(request)
        }
    }

    internal abstract fun handleSessionRequest(request: JingleRequest)

    /**
     * The local media found candidates: they go to the peer in a transport-info, less the loopback
     * ones, and only relayed ones when peer-to-peer is off.
     */
    override fun onCandidatesDiscovered(list: List<TransportCandidate>) {
        val candidates = list.filter { !it.isLocal() && (manager.p2pEnabled || it.isRelay()) }
        if (candidates.isNotEmpty() && !isTerminated()) {
            send(JingleRequest(sessionId, initiator, responder, Action.TRANSPORT_INFO, transports = candidates))
        }
    }

    internal fun startMedia(): RtcSession {
        val rtc = manager.rtcProvider.createSession()
        rtc.setCandidateListener(this)
        rtcSession = rtc
        return rtc
    }

    internal fun send(request: JingleRequest) {
        manager.send(remoteJid, request)
    }

    internal fun fail(error: Throwable) {
        manager.onError(error)
        terminate(Reason.FAILED_APPLICATION)
    }

    internal fun end(endState: SessionState) {
        rtcSession?.close()
        rtcSession = null
        updateState(endState)
        manager.sessionEnded(this)
    }

    @Synchronized
    internal fun updateState(newState: SessionState) {
        val oldState = state
        if (oldState == newState) {
            return
        }
        stateListeners.forEach { it.beforeStateUpdate(oldState, newState) }
        when (newState) {
            SessionState.ACCEPTED -> acceptedAt = System.currentTimeMillis()
            SessionState.LOCAL_RINGING, SessionState.REMOTE_RINGING -> rang = true
            SessionState.TERMINATED, SessionState.OFFER_TIMEOUT -> endedAt = System.currentTimeMillis()
            else -> Unit
        }
        state = newState
        stateListeners.forEach { it.afterStateUpdate(oldState, newState) }
    }
}
