package com.solvarel.email

import io.reactivex.Single

/**
 * Holds the session token of the email verification in progress, between asking for a code and
 * proving it.
 */
class EmailVerificationRepository {

    @Volatile private var token: String? = null

    /**
     * Emits the saved token, or fails with IllegalStateException when no code was requested yet.
     */
    val sessionToken: Single<String>
        get() = Single.fromCallable { token ?: throw IllegalStateException("No email verification session") }

    fun saveSessionToken(sessionToken: String) {
        token = sessionToken
    }

    fun clear() {
        token = null
    }
}
