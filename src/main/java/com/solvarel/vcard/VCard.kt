package com.solvarel.vcard

/**
 * The names a user published in its vCard.
 */
data class VCard(val jid: String, val firstName: String, val lastName: String)
