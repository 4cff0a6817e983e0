package com.solvarel.onboarding.api

/**
 * Any backend failure without a more specific exception.
 */
class GeneralException : RuntimeException()
