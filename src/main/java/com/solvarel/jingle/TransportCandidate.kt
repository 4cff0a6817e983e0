package com.solvarel.jingle

/**
 * Exact string match, so other 127.x addresses and longer IPv6 loopback spellings are not treated
 * as local.
 */
fun TransportCandidate.isLocal() = address() == "127.0.0.1" || address() == "::1"

fun TransportCandidate.isRelay() = type() == "relay"

/**
 * One ICE candidate of a Jingle ICE-UDP transport (XEP-0176): the candidate attributes in the
 * order of the XEP, then the WebRTC extras (tcptype, network-id, ufrag, network-cost) and the
 * media line it belongs to, with its SDP line when known.
 */
data class TransportCandidate(val component: String,
                              val foundation: String,
                              val generation: String,
                              val id: String,
                              val address: String,
                              val network: String,
                              val port: String,
                              val priority: String,
                              val protocol: String?,
                              val relAddr: String?,
                              val relPort: String?,
                              val type: String,
                              val tcpType: String?,
                              val networkId: String,
                              val ufrag: String,
                              val networkCost: String?,
                              val sdpMid: String,
                              val sdpMLineIndex: String,
                              val sdp: String?) {

    fun address(): String = address

    fun type(): String = type
}
