package com.solvarel.onboarding.api

/**
 * The verification evidence is missing or was rejected by the backend.
 */
class InvalidVerificationEvidenceException : RuntimeException()
