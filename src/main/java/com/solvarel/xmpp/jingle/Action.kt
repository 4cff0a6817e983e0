package com.solvarel.xmpp.jingle

/**
 * The actions of a Jingle IQ (XEP-0166) the app handles, by their attribute value.
 */
enum class Action(val value: String) {
    SESSION_ACCEPT("session-accept"),
    SESSION_INFO("session-info"),
    SESSION_INITIATE("session-initiate"),
    SESSION_TERMINATE("session-terminate"),
    TRANSPORT_INFO("transport-info");

    companion object {
        fun fromValue(value: String?): Action? = values().firstOrNull { it.value == value }
    }
}
