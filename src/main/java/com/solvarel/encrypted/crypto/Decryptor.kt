package com.solvarel.encrypted.crypto

/**
 * Decrypts what a [CryptoManager] encrypted.
 */
interface Decryptor
