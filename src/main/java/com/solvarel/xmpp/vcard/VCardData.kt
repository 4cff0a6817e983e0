package com.solvarel.xmpp.vcard

/**
 * A contact's name and photo from its vCard; empty when not set.
 */
data class VCardData(val name: String, val photo: String)
