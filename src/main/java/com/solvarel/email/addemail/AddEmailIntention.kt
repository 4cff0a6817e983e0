package com.solvarel.email.addemail

/**
 * What the user does on the add-email screen.
 */
sealed class AddEmailIntention {
    object Initial : AddEmailIntention()
    data class EnteringEmail(val email: CharSequence) : AddEmailIntention()
    data class ConfirmEmail(val email: String) : AddEmailIntention()
    object GoBack : AddEmailIntention()
    object Retry : AddEmailIntention()
}
