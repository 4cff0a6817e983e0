/*
 * Turns any click event into a ResendCode intention, ignoring the event value.
 */
package com.solvarel.onboarding.email2fa

import io.reactivex.functions.Function

internal object ResendCodeMapper : Function<Any, Email2faVerificationIntention.ResendCode> {
    override fun apply(it: Any) = Email2faVerificationIntention.ResendCode
}
