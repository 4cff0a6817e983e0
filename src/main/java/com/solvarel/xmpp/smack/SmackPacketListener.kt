/*
 * Converts each incoming Smack stanza once and passes the same converted value to every
 * SmackFilter, in the set's iteration order.
 */
package com.solvarel.xmpp.smack

import com.solvarel.xmpp.SmackFilter
import com.solvarel.xmpp.smack.switchmaps.StanzaTransformer
import org.jivesoftware.smack.packet.Stanza

class SmackPacketListener constructor(
        private val listeners: Set<SmackFilter>
) : StanzaBatchListener {

    private val stanzaTransformer = StanzaTransformer

    override fun processStanza(packet: Stanza) {
        val xmppPacket = stanzaTransformer.apply(packet)
        listeners.forEach {
            it.onStanza(xmppPacket)
        }
    }
}
