/*
 * Turns typed expiry text into at most four digits read as MMYY, rewriting leading digits that
 * cannot start a valid month.
 */
package com.solvarel.payment.creditcard.expiry

import javax.inject.Inject

class ExpiryDateFormatter @Inject constructor() {
    // Keeps up to four digits of the input and corrects values that cannot start a MMYY date
    fun formatDate(date: String): String {
        // Non-digits are dropped and extra digits cut, so "12/345" becomes "1234"; empty input
        // ends as an empty string through orEmpty.
        val pureDate = date.filter { it.isDigit() }.take(4)
        return pureDate.takeIf { it.isNotEmpty() }?.apply {
            val firstNumber = toInt()
            when {
                startsWith("00") -> return "01" + substring(startIndex = 2)

                startsWith("0") && firstNumber > 0 -> return this

                firstNumber == 1 -> return this

                // A lone 2 to 9 can only be a month, so "7" becomes "07".
                firstNumber in 2..9 -> return "0" + this

                firstNumber in 10..12 -> return this

                firstNumber in 13..99 -> return "12" + substring(startIndex = 2)

                firstNumber in 100..129 -> return this

                firstNumber in 130..999 -> return "12" + substring(startIndex = 2)

                firstNumber in 1000..1299 -> return this

                // The value grows with each typed digit, so each length has its own range; "1525"
                // is at least 1300 and becomes "1225", while a lone "0" falls to the else branch.
                firstNumber in (12 * 100 + 100)..9999 -> return "12" + substring(startIndex = 2)
                else -> return "0"
            }
        }.orEmpty()
    }

    companion object
}
