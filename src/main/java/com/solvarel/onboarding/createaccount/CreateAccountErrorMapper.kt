package com.solvarel.onboarding.createaccount

import io.reactivex.functions.Function

/** Turns a failed creation or upload into an Error result, so the action stream goes on. */
class CreateAccountErrorMapper : Function<Throwable, CreateAccountResult> {
    override fun apply(throwable: Throwable): CreateAccountResult = CreateAccountResult.Error(throwable)
}
