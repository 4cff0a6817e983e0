/*
 * The two outcomes the interactor emits and the presenter's reducer consumes.
 */
package com.solvarel.onboarding.email2fa.recover.noaccess

sealed class NoAccessToAccountResult {
    object LastState : NoAccessToAccountResult()

    object Proceed : NoAccessToAccountResult()
}
