package com.solvarel.identity

enum class UserState {
    /** A token is stored: the user is signed in. */
    ACTIVE,
    /** No token, but a phone number is known from an earlier sign-in. */
    RETURNING,
    /** Nothing is known about the user. */
    UNKNOWN
}
