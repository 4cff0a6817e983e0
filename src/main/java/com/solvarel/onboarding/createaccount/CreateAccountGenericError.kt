package com.solvarel.onboarding.createaccount

/** Errors the create-account screen shows in its error layout (Serializable, as the layout takes them). */
enum class CreateAccountGenericError {
    GENERAL_ERROR,
    VERIFICATION_EVIDENCE_INVALID,
    VALIDATION_INVALID
}
