package com.solvarel.onboarding.verification

/**
 * A failure shown by the generic error layout of the verification screens; its retry button
 * reports the same value back.
 */
enum class VerificationGenericError {
    GENERAL_SMS_REQUEST_ERROR,
    GENERAL_SMS_PROVE_ERROR,
    GENERAL_SMS_VALIDATION_ERROR,
    GENERAL_EMAIL_REQUEST_ERROR,
    GENERAL_EMAIL_PROVE_ERROR,
    GENERAL_EMAIL_VALIDATION_ERROR
}
