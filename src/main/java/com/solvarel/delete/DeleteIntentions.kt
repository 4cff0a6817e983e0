package com.solvarel.delete

sealed class DeleteIntentions {
    /** Delete the account: sent once when the delete screen opens. */
    object Confirm : DeleteIntentions()

    /** Only asks for the state the screen last had. */
    object Cancel : DeleteIntentions()

    /** The user tapped Done after the deletion: leave for onboarding. */
    object Back : DeleteIntentions()
}
