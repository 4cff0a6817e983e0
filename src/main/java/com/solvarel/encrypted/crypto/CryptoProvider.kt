package com.solvarel.encrypted.crypto

/**
 * Provides the ciphers the encrypted store uses.
 */
interface CryptoProvider
