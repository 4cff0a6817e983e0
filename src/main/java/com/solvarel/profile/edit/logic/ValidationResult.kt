package com.solvarel.profile.edit.logic

/** The outcome of checking a first or last name. */
enum class ValidationResult {
    VALID,
    NAME_TOO_SHORT,
    NAME_TOO_LONG,
    INVALID_CHARACTERS;

    val isError: Boolean get() = this != VALID
}
