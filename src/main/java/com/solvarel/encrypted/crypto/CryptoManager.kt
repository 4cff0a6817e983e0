package com.solvarel.encrypted.crypto

/**
 * Encrypts and decrypts the app's stored secrets.
 */
interface CryptoManager
