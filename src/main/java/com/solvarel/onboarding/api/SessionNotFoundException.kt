package com.solvarel.onboarding.api

/**
 * The backend knows no verification session for the given token (HTTP 404).
 */
class SessionNotFoundException : RuntimeException()
