/*
 * Screen state holding only email verification, NOT_DEFINED by default; updates return copies.
 */
package com.solvarel.settings

data class SettingsState(
    val emailVerificationState: UserEmailVerificationState = UserEmailVerificationState.NOT_DEFINED
) {
    fun withEmailVerificationState(state: UserEmailVerificationState): SettingsState =
        copy(emailVerificationState = state)
}
