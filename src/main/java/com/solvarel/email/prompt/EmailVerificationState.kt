package com.solvarel.email.prompt

/**
 * What the chat list shows about the user's email: nothing, the prompt to verify it, or the
 * confirmation that it was just verified.
 */
enum class EmailVerificationState {
    HIDE_EMAIL_VERIFICATION,
    SHOW_EMAIL_VERIFICATION,
    EMAIL_VERIFICATION_SUCCESS
}
