package com.solvarel.onboarding.createaccount.usecases

/**
 * The evidence of the proved phone number is missing, or the backend rejected it (HTTP 400).
 */
class VerificationEvidenceNotValidException : RuntimeException()
