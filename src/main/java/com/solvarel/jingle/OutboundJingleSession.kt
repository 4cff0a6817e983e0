package com.solvarel.jingle

/**
 * A call the local user places: the media makes the offer (OFFER_READY), [placeCall] sends it
 * (OFFERED), the peer rings (REMOTE_RINGING) and accepts with its answer (ACCEPTED).
 */
class OutboundJingleSession internal constructor(sessionId: String,
                                                 localJid: String,
                                                 remoteJid: String,
                                                 manager: JingleSessionManager) : JingleSession(sessionId, localJid, remoteJid, manager) {

    private var offer: String? = null

    override val initiator: String
        get() = localJid

    override val responder: String
        get() = remoteJid

    /** Asks the media for the local offer; OFFER_READY follows once it is made. */
    internal fun start() {
        startMedia().createOffer({ sdp ->
            synchronized(this) {
                if (state == SessionState.NEW) {
                    offer = sdp
                    updateState(SessionState.OFFER_READY)
                }
            }
        }, { error -> fail(error) })
    }

    /** Sends the offer to the peer (session-initiate). */
    @Synchronized
    fun placeCall() {
        val sdp = offer
        if (state != SessionState.OFFER_READY || sdp == null) {
            return
        }
        send(JingleRequest(sessionId, initiator, responder, Action.SESSION_INITIATE,
                description = sdp, descriptionInfo = manager.descriptionInfo()))
        updateState(SessionState.OFFERED)
    }

    override fun handleSessionRequest(request: JingleRequest) {
        when (request.action) {
            Action.SESSION_INFO -> if (Info.fromElem(request.info) == Info.RINGING &&
                    (state == SessionState.OFFERED || state == SessionState.OFFER_ACK)) {
                updateState(SessionState.REMOTE_RINGING)
            }
            Action.SESSION_ACCEPT -> if (state == SessionState.OFFERED || state == SessionState.OFFER_ACK ||
                    state == SessionState.REMOTE_RINGING) {
                request.description?.let { rtcSession?.setRemoteAnswer(it) }
                rtcSession?.addRemoteCandidates(request.transports)
                updateState(SessionState.ACCEPTED)
            }
            else -> Unit
        }
    }
}
