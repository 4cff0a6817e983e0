package com.solvarel.onboarding.confirmnumber

import com.solvarel.consents.models.Consent

sealed class ConfirmNumberResult {
    data class PhoneNumber(val phoneNumber: String) : ConfirmNumberResult()
    object LastState : ConfirmNumberResult()
    /** The registration consent, or error = true when it could not be loaded. */
    data class ConsentsResult(val error: Boolean, val consent: Consent?) : ConfirmNumberResult()
}
