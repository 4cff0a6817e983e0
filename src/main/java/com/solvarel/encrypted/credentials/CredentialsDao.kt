package com.solvarel.encrypted.credentials

/**
 * Access to stored credentials.
 */
interface CredentialsDao
