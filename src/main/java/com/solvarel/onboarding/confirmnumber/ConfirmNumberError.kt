/*
 * Errors the confirm number state can hold; there is just one.
 */
package com.solvarel.onboarding.confirmnumber

enum class ConfirmNumberError {
    GENERAL_CONSENTS_ERROR
}
