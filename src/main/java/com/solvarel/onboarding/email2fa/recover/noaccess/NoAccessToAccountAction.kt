/*
 * Actions that match NoAccessToAccountIntention: the screen opened, the last state was asked for,
 * or the user chose to proceed.
 */
package com.solvarel.onboarding.email2fa.recover.noaccess

sealed class NoAccessToAccountAction {
    object Init : NoAccessToAccountAction()
    object GetLastState : NoAccessToAccountAction()
    object Proceed : NoAccessToAccountAction()
}
