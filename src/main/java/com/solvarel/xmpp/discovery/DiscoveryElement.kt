package com.solvarel.xmpp.discovery

import com.solvarel.xmpp.model.ExtensionName

/**
 * Contact discovery: which phone contacts (seq or msisdn) have accounts, and their jids.
 */
object DiscoveryElement : ExtensionName("query", "urn:xmpp:veon:discovery:0")
