/*
 * Progress and failure outcomes of creating a payment option.
 */
package com.solvarel.payment.model

enum class CreateOptionOutcome {
    NONE,
    FAILURE,
    CARD_SUBMISSION_PROGRESS,
    FORM_SUBMISSION_PROGRESS
}
