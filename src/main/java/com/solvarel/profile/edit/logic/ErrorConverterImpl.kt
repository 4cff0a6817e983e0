/*
 * Maps the results of validating the profile form's name and email to message texts from string
 * resources, with an empty string for a valid value.
 */
package com.solvarel.profile.edit.logic

import android.content.Context
import com.solvarel.profile.edit.logic.ValidationResult.*
import com.solvarel.veon.russia.R

class ErrorConverterImpl(private val context: Context) : ErrorConverter {

    /**
     * The when has no else branch, so it must cover every ValidationResult value, and a new value
     * needs a branch here and in convertForLastName.
     */
    override fun convertForFirstName(result: ValidationResult): CharSequence = when (result) {
        VALID -> ""
        // Too short and too long share one message, and a blank name counts as too short.
        NAME_TOO_SHORT, NAME_TOO_LONG -> context.getString(R.string.onb_not_valid_name)
        INVALID_CHARACTERS -> context.getString(R.string.name_contains_incorrect_symbols)
    }

    override fun convertForLastName(result: ValidationResult): CharSequence = when (result) {
        VALID -> ""
        NAME_TOO_SHORT, NAME_TOO_LONG -> context.getString(R.string.onb_not_valid_surname)
        INVALID_CHARACTERS -> context.getString(R.string.last_name_contains_incorrect_symbols)
    }

    override fun getEmailError(): CharSequence = context.getString(R.string.email_not_valid)

    /** The name field holds first and last name together, so the first-name texts apply. */
    override fun nameError(result: ValidationResult): CharSequence = convertForFirstName(result)

    /**
     * Every error result gives the same email message, whatever its kind.
     */
    override fun emailError(result: ValidationResult): CharSequence =
            if (result.isError) getEmailError() else ""

    override fun phoneError(): CharSequence = context.getString(R.string.onboarding_discovery_invalid_msisdn)
}
