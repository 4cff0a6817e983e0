package com.solvarel.repositories.entities

/**
 * Whether a VEON user's account is active (its Active value is missing) or not.
 */
enum class UserStatus {
    ACTIVE_VEON,
    INACTIVE_VEON
}
