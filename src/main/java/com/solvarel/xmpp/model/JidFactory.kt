package com.solvarel.xmpp.model

/**
 * Builds Jids from their string form. create and parse keep a resource when the string has one.
 */
interface JidFactory {

    fun bareJid(jid: String): Jid

    fun fullJid(jid: String): Jid

    /**
     * The service address on a domain, e.g. "push" and "example.com" give "push.example.com".
     */
    fun serviceJid(serviceName: String, domain: String): Jid

    fun create(jid: String): Jid = if (jid.contains("/")) fullJid(jid) else bareJid(jid)

    fun create(serviceName: String, domain: String): Jid = serviceJid(serviceName, domain)

    fun parse(jid: String): Jid = create(jid)

    fun createJid(jid: String): Jid = create(jid)

    fun createBareJid(jid: String): Jid = bareJid(jid)

    fun createFullJid(jid: String): Jid = fullJid(jid)
}
