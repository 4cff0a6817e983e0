package com.solvarel.payment.option

/**
 * Shows only the last four digits of a card number or label, e.g. "•••• 1234".
 */
class CardNumberTruncator {

    fun truncate(cardNumber: String): String {
        val digits = cardNumber.filter { it.isDigit() }
        return if (digits.length <= VISIBLE_DIGITS) {
            digits
        } else {
            MASK + digits.takeLast(VISIBLE_DIGITS)
        }
    }

    private companion object {
        const val VISIBLE_DIGITS = 4
        const val MASK = "\u2022\u2022\u2022\u2022 "
    }
}
