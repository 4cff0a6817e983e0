package com.solvarel.xmpp.lastseen

import com.solvarel.xmpp.model.Extension

/**
 * The capabilities a client announces with its presence.
 */
class CapabilitiesExtension(val capabilities: Collection<String>) : Extension(CapabilitiesExtensionInfo)
