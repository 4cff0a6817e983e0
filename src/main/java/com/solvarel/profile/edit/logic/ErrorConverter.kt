package com.solvarel.profile.edit.logic

/**
 * Turns validation results into the error texts shown under the profile fields; an empty text
 * means no error.
 */
interface ErrorConverter {

    fun convertForFirstName(result: ValidationResult): CharSequence

    fun convertForLastName(result: ValidationResult): CharSequence

    fun getEmailError(): CharSequence

    fun nameError(result: ValidationResult): CharSequence

    fun emailError(result: ValidationResult): CharSequence

    fun phoneError(): CharSequence
}
