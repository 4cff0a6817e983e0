/*
 * Shared helper that copies a Smack stanza's extensions, when they can map themselves, onto a
 * model stanza.
 */
package com.solvarel.xmpp.smack.switchmaps

import com.solvarel.xmpp.model.ExtensionMapper
import com.solvarel.xmpp.model.XmppStanza
import org.jivesoftware.smack.packet.Stanza

object Utils {
    /**
     * Skips extensions that are not ExtensionMapper, and those whose toExtension returns null. The
     * rest are added in the Smack stanza's order.
     */
    internal fun convertKnownExtensions(from: Stanza, to: XmppStanza) {
        from.extensions.mapNotNull { it as? ExtensionMapper<*> }
                .mapNotNull { it.toExtension() }
                .forEach(to::addExtension)
    }
}
