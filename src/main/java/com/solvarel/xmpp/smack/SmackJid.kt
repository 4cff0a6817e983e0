package com.solvarel.xmpp.smack

import com.solvarel.xmpp.model.Jid

/**
 * A model Jid backed by a jxmpp Jid; equal when the addresses are equal.
 */
class SmackJid(val jid: org.jxmpp.jid.Jid) : Jid {

    override val localPart: String
        get() = jid.localpartOrNull?.toString() ?: ""

    override val domain: String
        get() = jid.domain.toString()

    override val resource: String?
        get() = jid.resourceOrNull?.toString()

    override fun asString(): String = jid.toString()

    override fun equals(other: Any?): Boolean = other is Jid && other.asString() == asString()

    override fun hashCode(): Int = asString().hashCode()

    override fun toString(): String = jid.toString()
}
