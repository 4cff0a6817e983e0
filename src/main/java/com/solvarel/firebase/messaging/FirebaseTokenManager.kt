package com.solvarel.firebase.messaging

/**
 * Keeps the push token up to date with the backend.
 */
interface FirebaseTokenManager
