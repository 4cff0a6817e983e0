package com.solvarel.xmpp.repositories

/**
 * The user's XMPP login: the username and the token used as password.
 */
data class UserCredentials(val username: String, val password: String)
