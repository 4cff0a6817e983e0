package com.solvarel.xmpp.model

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.provider.IQProvider

/**
 * A parser for one IQ child element, registered under its name and namespace.
 */
class IqExtensionProvider(val extension: ExtensionName, val provider: IQProvider<out IQ>)
