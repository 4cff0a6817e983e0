package com.solvarel.encrypted.storage

/**
 * Storage whose values are kept encrypted.
 */
interface EncryptedStorage
