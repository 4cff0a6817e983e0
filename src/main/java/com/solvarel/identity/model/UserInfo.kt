package com.solvarel.identity.model

/**
 * The user's profile as the identity server holds it: sent to update it and returned updated.
 */
data class UserInfo(
        val veonId: String?,
        val givenName: String?,
        val lastName: String?,
        val email: String?,
        val jid: String?,
        val isEmailVerified: Boolean = false
)
