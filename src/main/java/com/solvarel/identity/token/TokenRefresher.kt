package com.solvarel.identity.token

/**
 * Refreshes the access token.
 */
interface TokenRefresher
