/*
 * Adapts a Kotlin function into a Smack StanzaListener that hands every received stanza straight
 * to that function.
 */
package com.solvarel.xmpp.smack

import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Stanza

internal class FunctionStanzaListener(
        private val action: (Stanza) -> Unit
) : StanzaListener {

    override fun processStanza(stanza: Stanza) = action.invoke(stanza)
}
