package com.solvarel.xmpp

import com.solvarel.xmpp.model.XmppStanza

/**
 * One consumer of the stanzas the connection receives (SmackPacketListener hands each stanza,
 * converted to the model, to every filter); it takes the kinds it handles and skips the rest.
 */
interface SmackFilter {
    fun onStanza(stanza: XmppStanza)
}
