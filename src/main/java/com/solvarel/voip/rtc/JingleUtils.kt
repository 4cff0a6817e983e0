package com.solvarel.voip.rtc

import com.solvarel.jingle.TransportCandidate
import org.webrtc.IceCandidate
import java.util.UUID

object JingleUtils {

    /**
     * Parse WebRTC ICE Candidate.
     * @param candidate source WebRTC candidate
     * @return Jingle TransportCandidate instance
     */
    fun parseWebRtcIceCandidate(candidate: IceCandidate): TransportCandidate {
        var raddr = ""
        var rport = ""
        var tcptype = ""
        var generation = ""
        var ufrag = ""
        var networkId = ""
        var networkCost: String? = null

        var foundation = ""
        var component = ""
        var protocol = ""
        var priority = ""
        var address = ""
        var port = ""
        var type = ""

        // Everything after the first "candidate:" is parsed. Without that prefix no field is read,
        // and a candidate with all-empty fields is still returned.
        val result = Regex("candidate:").split(candidate.sdp, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (result.size >= 2) {
            val colonParts = Regex(":").split(result[1], 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (colonParts.isNotEmpty()) {
                // Tokens are read by fixed position, so the SDP must list attributes in exactly
                // this order. A missing attribute shifts later indices or throws an index
                // exception.
                val result1 = Regex("\\s+").split(result[1], 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                foundation = result1[0]
                component = result1[1]
                protocol = result1[2]
                priority = result1[3]
                address = result1[4]
                port = result1[5]
                // result1[6] contains string "typ"
                type = result1[7]
                // Only these types carry "raddr x rport y", which takes indices 8 to 11 and pushes
                // later tokens four places right.
                if ("srflx" == type || "prflx" == type || "relay" == type) {
                    raddr = result1[9]
                    // result1[10] contains string "rport"
                    rport = result1[11]
                    if ("tcp" == protocol) {
                        // result1[12] contains string "tcptype"
                        tcptype = result1[13]
                        // result1[14] contains string "generation"
                        generation = result1[15]
                        // result1[16] contains string "ufrag"
                        ufrag = result1[17]
                        // result1[18] contains string "network-id"
                        networkId = result1[19]
                        // The total token count shows whether the optional "network-cost <value>"
                        // pair is present. For example, a tcp srflx candidate has 20 tokens
                        // without it and 22 with it.
                        if (result1.size == 22) {
                            // result1[20] contains string "network-cost"
                            networkCost = result1[21]
                        }
                    } else {
                        // result1[12] contains string "generation"
                        generation = result1[13]
                        // result1[14] contains string "ufrag"
                        ufrag = result1[15]
                        // result1[16] contains string "network-id"
                        networkId = result1[17]
                        if (result1.size == 20) {
                            // result1[18] contains string "network-cost"
                            networkCost = result1[19]
                        }
                    }
                } else {
                    // For host candidates, "tcptype" sits at index 8, right after the type.
                    if ("tcp" == protocol) {
                        tcptype = result1[9]
                        // result1[10] contains string "generation"
                        generation = result1[11]
                        // result1[12] contains string "ufrag"
                        ufrag = result1[13]
                        // result1[14] contains string "network-id"
                        networkId = result1[15]
                        if (result1.size == 18) {
                            // result1[16] contains string "network-cost"
                            networkCost = result1[17]
                        }
                    } else {
                        // result1[8] contains string "generation"
                        generation = result1[9]
                        // result1[10] contains string "ufrag"
                        ufrag = result1[11]
                        // result1[12] contains string "network-id"
                        networkId = result1[13]
                        if (result1.size == 16) {
                            // result1[14] contains string "network-cost"
                            networkCost = result1[15]
                        }
                    }
                }
            }
        }
        // A new random id is made on every call, so parsing the same candidate twice gives
        // different ids.
        return TransportCandidate(
                id = UUID.randomUUID().toString(),
                address = address,
                port = port,
                generation = generation,
                component = component,
                type = type,
                foundation = foundation,
                priority = priority,
                network = "",
                networkId = networkId,
                ufrag = ufrag,
                sdp = "",

                /* rel-addr */
                relAddr = raddr,

                /* rel-port */
                relPort = rport,

                protocol = protocol,
                tcpType = tcptype,
                networkCost = networkCost,
                sdpMid = candidate.sdpMid,
                sdpMLineIndex = candidate.sdpMLineIndex.toString()
        )
    }

    /**
     * Parse Jingle candidate.
     * @param transportCandidate source Jingle candidate
     * @return WebRTC ICE Candidate instance
     */
    fun parseJingleIceCandidate(transportCandidate: TransportCandidate?): IceCandidate? {
        var candidate: IceCandidate? = null
        // A null input yields null rather than an exception.
        if (transportCandidate != null) {
            val transport = if (transportCandidate.protocol == null) "" else transportCandidate.protocol!!
            val type = transportCandidate.type
            // Token order must match the fixed positions read by parseWebRtcIceCandidate so the
            // two functions round-trip.
            var sdp =
                    "candidate:" +
                            transportCandidate.foundation + " " +
                            transportCandidate.component + " " +
                            transport + " " +
                            transportCandidate.priority + " " +
                            transportCandidate.address + " " +
                            transportCandidate.port + " typ " +
                            type
            if ("srflx" == type || "prflx" == type || "relay" == type) {
                sdp +=
                    " raddr " + transportCandidate.relAddr +
                    " rport " + transportCandidate.relPort
            }

            if ("tcp" == transport) {
                // A tcp candidate must have a non-null tcpType, or this throws.
                sdp += " tcptype " + transportCandidate.tcpType!!
            }

            sdp += " generation " + transportCandidate.generation +
                    " ufrag " + transportCandidate.ufrag +
                    " network-id " + transportCandidate.networkId

            // The literal text "null" is treated as absent, the same as a null value.
            if (transportCandidate.networkCost != null && transportCandidate.networkCost != "null") {
                sdp += " network-cost " + transportCandidate.networkCost!!
            }
            // sdpMLineIndex must hold a decimal integer, as written by parseWebRtcIceCandidate.
            candidate = IceCandidate(transportCandidate.sdpMid, transportCandidate.sdpMLineIndex.toInt(), sdp)
        }
        return candidate
    }
}
