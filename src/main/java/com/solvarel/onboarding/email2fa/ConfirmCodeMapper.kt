/*
 * Wraps an entered one-time code in a ConfirmCode intention for the presenter.
 */
package com.solvarel.onboarding.email2fa

import io.reactivex.functions.Function

internal object ConfirmCodeMapper : Function<String, Email2faVerificationIntention.ConfirmCode> {
    override fun apply(otpCode: String) = Email2faVerificationIntention.ConfirmCode(otpCode)
}
