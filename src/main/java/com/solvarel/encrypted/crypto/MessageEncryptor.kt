package com.solvarel.encrypted.crypto

/**
 * Encrypts messages before they are stored.
 */
interface MessageEncryptor
