package com.solvarel.legacy.socket

import com.fasterxml.jackson.databind.JsonNode
import com.solrevik.button.websocket.events.EventTypes

/**
 * One frame received over the legacy websocket: the request id it answers (0 for events the
 * server pushes), its type and its undecoded body.
 */
class LegacyEvent(
    val requestId: Int,
    val type: EventTypes,
    val jsonNode: JsonNode
) {
    /** The body of the frame, to be decoded by type. */
    val payload: JsonNode
        get() = jsonNode

    override fun toString(): String = "LegacyEvent[$requestId, $type]"
}
