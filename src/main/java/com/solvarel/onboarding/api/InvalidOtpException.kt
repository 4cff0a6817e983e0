package com.solvarel.onboarding.api

/**
 * The one-time password is blank or was rejected by the backend.
 */
class InvalidOtpException : RuntimeException()
