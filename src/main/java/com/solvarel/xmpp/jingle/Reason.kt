package com.solvarel.xmpp.jingle

/**
 * Why a Jingle session ended (the child of <reason/> in XEP-0166), by its element name.
 */
enum class Reason(val value: String) {
    SUCCESS("success"),
    BUSY("busy"),
    DECLINE("decline"),
    TIMEOUT("timeout"),
    CANCEL("cancel"),
    FAILED_APPLICATION("failed-application"),
    TIE_BREAK("tie-break"),
    GONE("gone"),
    CONNECTIVITY_ERROR("connectivity-error"),
    UNKNOWN("unknown");

    companion object {
        /** The reason named [value]; a missing or unknown name gives UNKNOWN. */
        @JvmStatic
        fun fromValue(value: String?): Reason = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
