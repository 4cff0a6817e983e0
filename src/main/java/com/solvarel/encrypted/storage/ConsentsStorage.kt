package com.solvarel.encrypted.storage

/**
 * Where the user's consents are kept.
 */
interface ConsentsStorage
