package com.solvarel.identity

/**
 * Manages the signed-in user's profile.
 */
interface UserProfileManager
