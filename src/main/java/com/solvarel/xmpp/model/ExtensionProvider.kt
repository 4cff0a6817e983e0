package com.solvarel.xmpp.model

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.provider.ExtensionElementProvider

/**
 * A parser for one stanza extension, registered under the extension's name and namespace.
 */
class ExtensionProvider(val extension: ExtensionName, val provider: ExtensionElementProvider<out ExtensionElement>)
