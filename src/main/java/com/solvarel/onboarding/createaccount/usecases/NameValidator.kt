package com.solvarel.onboarding.createaccount.usecases

import com.solvarel.profile.edit.logic.ValidationResult as ProfileValidationResult
import com.solvarel.profile.edit.logic.NameValidator as ProfileNameValidator

/**
 * Checks a first or last name on the create account screen by the same rules as the profile editor.
 */
class NameValidator {

    private val validator = ProfileNameValidator()

    fun validate(name: CharSequence): ValidationResult = when (validator.validate(name)) {
        ProfileValidationResult.VALID -> ValidationResult.VALID
        ProfileValidationResult.NAME_TOO_SHORT -> ValidationResult.NAME_TOO_SHORT
        ProfileValidationResult.NAME_TOO_LONG -> ValidationResult.NAME_TOO_LONG
        ProfileValidationResult.INVALID_CHARACTERS -> ValidationResult.INVALID_CHARACTERS
    }

    enum class ValidationResult {
        VALID,
        NAME_TOO_SHORT,
        NAME_TOO_LONG,
        INVALID_CHARACTERS
    }
}
