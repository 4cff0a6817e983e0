/*
 * Checks a two-digit expiry month and year against the current date from the given Calendar, which
 * each call resets to the system clock.
 */
package com.solvarel.payment.creditcard.validate

import java.util.Calendar

class ExpiryDateValidator(
    private val calendar: Calendar
) {
    fun validateExpiry(inputMonth: String, inputYear: String): Boolean {
        val expMonth = inputMonth.toIntOrNull()
        val expYear = inputYear.toIntOrNull()

        calendar.timeInMillis = System.currentTimeMillis()

        // Only the last two year digits are compared, e.g. 2031 gives 31.
        val currentYear = calendar.get(Calendar.YEAR) % 100
        // Calendar.MONTH counts from zero, so adding 1 gives 1 for January.
        val cMonth = calendar.get(Calendar.MONTH) + 1

        if (expMonth == null || expYear == null) return false

        val monthIsInValidRange = expMonth in 1..12
        val yearIsInValidRange = expYear in 0..99
        val hasNotExpired = expYear > currentYear
        val hasNotExpiredOrIsTheSameYearButNotMonth = expYear == currentYear && expMonth >= cMonth

        // A card stays valid through its expiry month: a later year passes, and the current year
        // passes when the month is this month or later.
        return if (!monthIsInValidRange || !yearIsInValidRange || !hasNotExpired && !hasNotExpiredOrIsTheSameYearButNotMonth) {
            false
        } else {
            true
        }
    }
}
