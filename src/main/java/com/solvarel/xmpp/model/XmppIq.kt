/*
 * Open IQ stanza with fixed id and addresses; each instance gets its own ExtensionRegistry for
 * extensions.
 */
package com.solvarel.xmpp.model

open class XmppIq(override val id: String, override val from: Jid, override val to: Jid) : XmppStanza(), XmppStanzaExtensions by ExtensionRegistry() {

}
