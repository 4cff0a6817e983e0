package com.solvarel.encrypted.cache

/**
 * A cache whose values are kept encrypted.
 */
interface EncryptedCache
