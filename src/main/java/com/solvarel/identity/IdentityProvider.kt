package com.solvarel.identity

/**
 * Provides the signed-in user's identity.
 */
interface IdentityProvider
