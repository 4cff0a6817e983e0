package com.solvarel.xmpp.lastseen

import com.solvarel.xmpp.model.ExtensionName

/**
 * Element under which a presence lists what the client supports, e.g. "jingle-v1".
 */
object CapabilitiesExtensionInfo : ExtensionName("capabilities", "urn:xmpp:veon:capabilities:0")
