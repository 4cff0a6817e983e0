package com.solvarel.onboarding.createaccount.usecases

/**
 * The backend rejected the names sent to create the account (HTTP 422).
 */
class ProfileDataNotValidException : RuntimeException()
