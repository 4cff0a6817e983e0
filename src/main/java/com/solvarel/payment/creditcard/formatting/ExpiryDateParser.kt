package com.solvarel.payment.creditcard.formatting

/**
 * Reads an expiry date typed as MM/YY (the slash is optional) into its month and two-digit year.
 */
class ExpiryDateParser {

    /** Length of a complete date as shown in the form, "MM/YY". */
    val maxLength: Int = MAX_LENGTH

    fun parse(text: String): ParsedExpiryDate {
        val digits = text.filter { it.isDigit() }
        if (digits.length != DIGITS || text.length > MAX_LENGTH) {
            return ParsedExpiryDate.Invalid
        }
        return ParsedExpiryDate.Valid(digits.substring(0, 2), digits.substring(2, DIGITS))
    }

    sealed class ParsedExpiryDate {
        data class Valid(val month: String, val year: String) : ParsedExpiryDate()
        object Invalid : ParsedExpiryDate()
    }

    private companion object {
        const val MAX_LENGTH = 5
        const val DIGITS = 4
    }
}
