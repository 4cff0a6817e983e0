package com.solvarel.identity.token

/**
 * Where the identity tokens are kept.
 */
interface IdentityStore
