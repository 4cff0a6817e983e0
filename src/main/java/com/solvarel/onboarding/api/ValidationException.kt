package com.solvarel.onboarding.api

/**
 * The backend rejected the request body as invalid (HTTP 422).
 */
class ValidationException : RuntimeException()
