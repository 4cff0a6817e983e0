package com.solvarel.xmpp.discovery

/**
 * One contact to match in a discovery request: its id and the addresses to look it up by,
 * e.g. "seq:123" or "msisdn:+7...".
 */
data class DiscoveryContact(val id: String, val addresses: List<String>)
