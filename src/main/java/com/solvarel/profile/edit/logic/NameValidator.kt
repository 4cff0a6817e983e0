/*
 * Classifies a name by the first rule it fails, checked in order: blank, over 50 characters, then
 * disallowed characters.
 */
package com.solvarel.profile.edit.logic

import com.solvarel.profile.edit.logic.ValidationResult.*

class NameValidator {

    fun validate(name: CharSequence): ValidationResult = when {
        name.isBlank() -> NAME_TOO_SHORT
        name.length > 50 -> NAME_TOO_LONG
        !VALID_NAME_SURNAME_PATTERN.matcher(name).matches() -> INVALID_CHARACTERS
        else -> VALID
    }

    private companion object {
        /**
         * Allows letters of any script, hyphens, apostrophes, backticks and spaces, and matches()
         * requires the whole name to fit.
         */
        private val VALID_NAME_SURNAME_PATTERN = "[\\p{L}\\-'` ]*".toPattern()
    }
}
