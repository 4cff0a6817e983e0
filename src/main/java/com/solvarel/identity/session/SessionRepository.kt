package com.solvarel.identity.session

/**
 * Keeps the session of the signed-in user.
 */
interface SessionRepository
