package com.solvarel.xmpp.smack

import org.jivesoftware.smack.filter.StanzaFilter

/**
 * A listener the connection registers for the stanzas [filter] accepts.
 */
class StanzaListenerHolder(val listener: StanzaBatchListener, val filter: StanzaFilter)
