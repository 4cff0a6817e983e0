package com.solvarel.onboarding.confirmnumber

import com.solvarel.consents.models.Consent

/**
 * loading stays true until the registration consent (or its error) arrives.
 */
data class ConfirmNumberState(
    val phoneNumber: String = "",
    val loading: Boolean = true,
    val consent: Consent? = null,
    val error: ConfirmNumberError? = null
)
