package com.solvarel.encrypted.keys

/**
 * Keeps the keys of the encrypted store.
 */
interface KeyStoreManager
