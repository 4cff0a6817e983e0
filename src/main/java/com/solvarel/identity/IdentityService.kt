package com.solvarel.identity

/**
 * The identity service of the signed-in user.
 */
interface IdentityService
