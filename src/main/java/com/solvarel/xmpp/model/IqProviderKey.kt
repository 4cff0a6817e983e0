package com.solvarel.xmpp.model

/**
 * The element name and namespace an IQ was parsed from, for IQ classes that serve several.
 */
data class IqProviderKey(val element: String, val namespace: String)
