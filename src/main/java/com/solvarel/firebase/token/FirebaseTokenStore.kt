package com.solvarel.firebase.token

/**
 * Keeps the push token the messaging service handed out.
 */
interface FirebaseTokenStore
