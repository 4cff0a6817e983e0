/*
 * Message stanza model with type NORMAL by default and optional thread, subject and body;
 * extensions live in a separate ExtensionRegistry per instance, reached by delegation.
 */
package com.solvarel.xmpp.model

open class XmppMessage(override val id: String?,
                       override val from: Jid,
                       override val to: Jid,
                       val type: XmppMessageType = XmppMessageType.NORMAL,
                       val thread: String? = null,
                       val subject: String? = null,
                       val body: String? = null) : XmppStanza(), XmppStanzaExtensions by ExtensionRegistry()
