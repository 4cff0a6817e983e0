package com.solvarel.firebase.messaging

/**
 * Provides the push token.
 */
interface PushTokenProvider
