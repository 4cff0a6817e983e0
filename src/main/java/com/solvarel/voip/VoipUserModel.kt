package com.solvarel.voip

/**
 * The peer of the current call: bare jid and display name.
 */
data class VoipUserModel(val jid: String, val name: String)
