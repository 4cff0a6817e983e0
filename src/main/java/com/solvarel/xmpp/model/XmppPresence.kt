/*
 * Presence stanza model in which every field may be left out: type defaults to AVAILABLE, priority
 * to Int.MIN_VALUE and mode to null.
 */
package com.solvarel.xmpp.model

class XmppPresence(override val id: String? = null,
                   override val from: Jid? = null,
                   override val to: Jid? = null,
                   val type: Type = Type.AVAILABLE,
                   val status: String? = null,
                   val priority: Int = Int.MIN_VALUE,
                   val mode: Mode? = null) : XmppStanza(), XmppStanzaExtensions by ExtensionRegistry() {

    enum class Type {
        AVAILABLE,
        UNAVAILABLE,
        SUBSCRIBE,
        SUBSCRIBED,
        UNSUBSCRIBE,
        UNSUBSCRIBED,
        ERROR,
        PROBE
    }

    /**
     * Null by default, so a presence need not carry any of these modes.
     */
    enum class Mode {
        CHAT,
        AVAILABLE,
        AWAY,
        XA,
        DND
    }
}
