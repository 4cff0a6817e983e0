package com.solvarel.settings

/**
 * Whether the user's email is verified; NOT_DEFINED until the identity is known.
 */
enum class UserEmailVerificationState {
    VERIFIED,
    NOT_VERIFIED,
    NOT_DEFINED
}
