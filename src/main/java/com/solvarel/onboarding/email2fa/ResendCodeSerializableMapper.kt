/*
 * Maps a Serializable retry signal from the error layout to a ResendCode intention, ignoring its
 * value.
 */
package com.solvarel.onboarding.email2fa

import io.reactivex.functions.Function
import java.io.Serializable

object ResendCodeSerializableMapper : Function<Serializable, Email2faVerificationIntention.ResendCode> {
    override fun apply(it: Serializable) = Email2faVerificationIntention.ResendCode
}
