package com.solvarel.encrypted.keys

/**
 * Provides the key of the encrypted database.
 */
interface DatabaseKeyProvider
