package com.solvarel.push

/**
 * Told when the push token changed, so that it can register the new token with its backend.
 */
interface TokenRefreshExternalHandler {
    fun onTokenRefreshed(token: String?)
}
