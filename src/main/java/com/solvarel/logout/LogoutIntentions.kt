package com.solvarel.logout

sealed class LogoutIntentions {
    /** Log out: sent once when the logout screen opens. */
    object LogoutIntention : LogoutIntentions()

    object Idle : LogoutIntentions()

    /** The user tapped Done after logging out. */
    object StartOnboarding : LogoutIntentions()
}
