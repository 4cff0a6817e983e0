package com.solvarel.xmpp.model

/**
 * An XMPP address: localpart@domain/resource, any part but the domain may be empty.
 */
interface Jid {
    val localPart: String
    val domain: String
    val resource: String?

    /** localpart@domain, without the resource. */
    val bare: String
        get() = if (localPart.isEmpty()) domain else "$localPart@$domain"

    val bareJid: String
        get() = bare

    /** The whole address, with the resource when there is one. */
    val full: String
        get() = resource?.takeIf { it.isNotEmpty() }?.let { "$bare/$it" } ?: bare

    val address: String
        get() = full

    /** The address as the account's identifier: the full JID. */
    val id: String
        get() = full

    fun asString(): String = full
}
