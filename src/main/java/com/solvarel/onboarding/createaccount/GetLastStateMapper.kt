/*
 * Maps every GetLastState action to the single LastState result, ignoring the action's contents.
 */
package com.solvarel.onboarding.createaccount

import io.reactivex.functions.Function

object GetLastStateMapper : Function<CreateAccountAction.GetLastState, CreateAccountResult.LastState> {
    override fun apply(it: CreateAccountAction.GetLastState): CreateAccountResult.LastState {
        return CreateAccountResult.LastState
    }
}
