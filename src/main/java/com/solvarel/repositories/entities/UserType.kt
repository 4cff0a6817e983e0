package com.solvarel.repositories.entities

/**
 * What a user is to the main user, from the stored user state and contact data.
 */
enum class UserType {
    ASSISTANCE,
    MERCHANT,
    BLOCKED,
    FRIEND,
    INVITED_CONTACT,
    NON_VEON,
    UNKNOWN
}
