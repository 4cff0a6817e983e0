package com.solvarel.xmpp.jingle

/**
 * A <candidate/> of a Jingle ICE-UDP transport (XEP-0176) as read from or written to the stanza,
 * with the WebRTC attributes the app adds.
 */
data class JingleTransportCandidate(val component: String,
                                    val foundation: String,
                                    val generation: String,
                                    val id: String,
                                    val ip: String,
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
                                    val sdp: String?)
