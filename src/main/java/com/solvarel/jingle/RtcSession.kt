package com.solvarel.jingle

/**
 * The media side of one call, made by an [RTCProvider]: it writes the local session description
 * (SDP offer or answer), takes the remote one and the remote candidates, and reports its own
 * candidates to the listener as it gathers them.
 */
interface RtcSession {

    fun setCandidateListener(listener: CandidateListener)

    /** Makes the local offer and hands its SDP to [onOffer], or the failure to [onError]. */
    fun createOffer(onOffer: (String) -> Unit, onError: (Throwable) -> Unit)

    /** Takes the remote offer, makes the local answer and hands its SDP to [onAnswer]. */
    fun createAnswer(remoteOffer: String, onAnswer: (String) -> Unit, onError: (Throwable) -> Unit)

    /** Takes the remote answer to the local offer. */
    fun setRemoteAnswer(remoteAnswer: String)

    fun addRemoteCandidates(candidates: List<TransportCandidate>)

    fun close()
}
