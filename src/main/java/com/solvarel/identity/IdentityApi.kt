package com.solvarel.identity

/**
 * The identity backend.
 */
interface IdentityApi
