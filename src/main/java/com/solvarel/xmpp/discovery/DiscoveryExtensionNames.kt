package com.solvarel.xmpp.discovery

import com.solvarel.xmpp.model.ExtensionName

/**
 * The discovery result pushed in a message: <discovery xmlns="urn:xmpp:veon:discovery:0">.
 */
object DiscoveryExtensionName : ExtensionName("discovery", "urn:xmpp:veon:discovery:0")

object DiscoveryExtensionNames {
    val DISCOVERY: ExtensionName = DiscoveryExtensionName
}

object ElementNames {
    val DISCOVERY: ExtensionName = DiscoveryExtensionName
}
