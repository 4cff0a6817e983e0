/*
 * Converts ICE candidates between WebRTC's IceCandidate, whose sdp holds one candidate line, and
 * Jingle's TransportCandidate, which keeps each attribute in its own field.
 * parseWebRtcIceCandidate splits that line on whitespace and reads values from fixed token
 * positions. parseJingleIceCandidate writes the values back in the same order, so each function
 * can read what the other produces. sdpMLineIndex is kept as a string on the Jingle side.
 */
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
        // Fields start empty so a line without "candidate:" still yields a TransportCandidate with
        // blank attributes; networkCost alone stays null because its pair is optional.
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

        // result[1] holds the text after the prefix; a line starting with the prefix gives an
        // empty result[0].
        val result = Regex("candidate:").split(candidate.sdp, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (result.size >= 2) {
            val colonParts = Regex(":").split(result[1], 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (colonParts.isNotEmpty()) {
                // The layout is foundation, component, protocol, priority, address, port, "typ",
                // type, then keyword/value pairs, so each value sits one index after its keyword.
                val tokens = Regex("\\s+").split(result[1], 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                foundation = tokens[0]
                component = tokens[1]
                protocol = tokens[2]
                priority = tokens[3]
                address = tokens[4]
                port = tokens[5]
                // tokens[6] contains string "typ"
                type = tokens[7]
                // Reflexive and relay lines carry "raddr <addr> rport <port>" after the type,
                // shifting every later value by four against host lines.
                if ("srflx" == type || "prflx" == type || "relay" == type) {
                    raddr = tokens[9]
                    // tokens[10] contains string "rport"
                    rport = tokens[11]
                    // A TCP line inserts "tcptype <value>" before generation, adding two
                    // positions: generation is at 13 for UDP relay and 15 for TCP relay.
                    if ("tcp" == protocol) {
                        // tokens[12] contains string "tcptype"
                        tcptype = tokens[13]
                        // tokens[14] contains string "generation"
                        generation = tokens[15]
                        // tokens[16] contains string "ufrag"
                        ufrag = tokens[17]
                        // tokens[18] contains string "network-id"
                        networkId = tokens[19]
                        // network-cost is detected only by token count: 20 tokens without it, 22
                        // with it.
                        if (tokens.size == 22) {
                            // tokens[20] contains string "network-cost"
                            networkCost = tokens[21]
                        }
                    } else {
                        // tokens[12] contains string "generation"
                        generation = tokens[13]
                        // tokens[14] contains string "ufrag"
                        ufrag = tokens[15]
                        // tokens[16] contains string "network-id"
                        networkId = tokens[17]
                        if (tokens.size == 20) {
                            // tokens[18] contains string "network-cost"
                            networkCost = tokens[19]
                        }
                    }
                } else {
                    if ("tcp" == protocol) {
                        tcptype = tokens[9]
                        // tokens[10] contains string "generation"
                        generation = tokens[11]
                        // tokens[12] contains string "ufrag"
                        ufrag = tokens[13]
                        // tokens[14] contains string "network-id"
                        networkId = tokens[15]
                        if (tokens.size == 18) {
                            // tokens[16] contains string "network-cost"
                            networkCost = tokens[17]
                        }
                    } else {
                        // tokens[8] contains string "generation"
                        generation = tokens[9]
                        // tokens[10] contains string "ufrag"
                        ufrag = tokens[11]
                        // tokens[12] contains string "network-id"
                        networkId = tokens[13]
                        // Example: "candidate:1 1 udp 2122260223 <addr> 54321 typ host generation
                        // 0 ufrag abcd network-id 1 network-cost 10" gives 16 tokens, so
                        // networkCost is "10"; without the last pair there are 14 tokens and it
                        // stays null.
                        if (tokens.size == 16) {
                            // tokens[14] contains string "network-cost"
                            networkCost = tokens[15]
                        }
                    }
                }
            }
        }
        // The id is a fresh random UUID, so parsing the same candidate twice gives two different
        // ids; network and sdp are left empty.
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
        if (transportCandidate != null) {
            // A null protocol becomes an empty token, so no tcptype pair is written.
            val transport = if (transportCandidate.protocol == null) "" else transportCandidate.protocol!!
            val type = transportCandidate.type
            // Single spaces and this field order match the indexes parseWebRtcIceCandidate reads.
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
                sdp += " tcptype " + transportCandidate.tcpType!!
            }

            // These pairs are always written, even when empty, so the token count stays what the
            // parser expects.
            sdp += " generation " + transportCandidate.generation +
                    " ufrag " + transportCandidate.ufrag +
                    " network-id " + transportCandidate.networkId

            // The text "null" is treated as absent, and no network-cost pair is written.
            if (transportCandidate.networkCost != null && transportCandidate.networkCost != "null") {
                sdp += " network-cost " + transportCandidate.networkCost!!
            }
            // sdpMLineIndex must hold a decimal integer, or toInt throws NumberFormatException.
            candidate = IceCandidate(transportCandidate.sdpMid, transportCandidate.sdpMLineIndex.toInt(), sdp)
        }
        return candidate
    }
}
