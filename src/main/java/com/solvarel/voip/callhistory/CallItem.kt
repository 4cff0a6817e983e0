package com.solvarel.voip.callhistory

/**
 * One call for the call history: the peer, when it started (epoch ms) and how long it lasted (ms),
 * who called whom and how it ended.
 */
data class CallItem(
    val id: Long = 0L,
    val peerJid: String,
    val timestamp: Long,
    val direction: Direction,
    val status: Status,
    val duration: Long,
    val localJid: String,
    val mediaType: String = "audio"
) {

    enum class Direction(val type: String) {
        INCOMING("incoming"),
        OUTGOING("outgoing")
    }

    enum class Status(val type: String) {
        ANSWERED("answered"),
        MISSED("missed"),
        DECLINED("declined"),
        FAILED("failed")
    }
}
