package com.solvarel.xmpp

/**
 * Credentials the server hands out for TURN, HTTP storage or avatar uploads, valid until
 * expireTimeMs (epoch millis); alternatives are further hosts for the same credentials.
 */
data class JingleCredentials(val username: String,
                             val password: String,
                             val expireTimeMs: Long,
                             val host: String,
                             val type: Type,
                             val alternatives: List<Alternative> = emptyList()) {

    /** The upload url, for the storage types. */
    val url: String
        get() = host

    /** The storage types send the password as their token. */
    val token: String
        get() = password

    enum class Type {
        TURN,
        HTTP_STORAGE,
        AVATAR
    }

    data class Alternative(val host: String, val address: String)
}
