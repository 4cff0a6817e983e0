package com.solvarel.jingle

/**
 * A call from the peer: its offer arrives (OFFERED) and is taken by the media (OFFER_ACK);
 * [ring] tells the peer the phone rings (LOCAL_RINGING), [answer] makes the local answer
 * (ACCEPT_READY) and sends it (ACCEPTED).
 */
class InboundJingleSession internal constructor(sessionId: String,
                                                localJid: String,
                                                remoteJid: String,
                                                manager: JingleSessionManager,
                                                private val offer: JingleRequest) : JingleSession(sessionId, localJid, remoteJid, manager) {

    override val initiator: String
        get() = offer.initiator.ifEmpty { remoteJid }

    override val responder: String
        get() = offer.responder.ifEmpty { localJid }

    internal fun start() {
        updateState(SessionState.OFFERED)
        startMedia()
        updateState(SessionState.OFFER_ACK)
    }

    /** Tells the peer the call rings here (session-info ringing). */
    @Synchronized
    fun ring() {
        if (state != SessionState.OFFER_ACK) {
            return
        }
        send(JingleRequest(sessionId, initiator, responder, Action.SESSION_INFO, info = Info.RINGING.elem))
        updateState(SessionState.LOCAL_RINGING)
    }

    /** Takes the call: the media answers the offer, and the answer goes to the peer. */
    @Synchronized
    fun answer() {
        if (state != SessionState.OFFER_ACK && state != SessionState.LOCAL_RINGING) {
            return
        }
        val rtc = rtcSession ?: return
        rtc.createAnswer(offer.description ?: "", { sdp ->
            synchronized(this) {
                if (!isTerminated()) {
                    updateState(SessionState.ACCEPT_READY)
                    rtc.addRemoteCandidates(offer.transports)
                    send(JingleRequest(sessionId, initiator, responder, Action.SESSION_ACCEPT,
                            description = sdp, descriptionInfo = manager.descriptionInfo()))
                    updateState(SessionState.ACCEPTED)
                }
            }
        }, { error -> fail(error) })
    }

    override fun handleSessionRequest(request: JingleRequest) {
        // The peer sends nothing else to a session it offered; a repeated offer is ignored.
    }
}
