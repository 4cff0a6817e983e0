package com.solvarel.identity

/**
 * Provides the signed-in user.
 */
interface IdentityUserProvider
