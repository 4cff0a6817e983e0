package com.solvarel.payment.option.create.form

/**
 * A form field's check: not checked yet (or being edited), passed, failed.
 */
enum class Validation {
    NONE,
    SUCCESS,
    FAILURE
}
