/*
 * Returns true only when the country code, uppercased, equals RU, so "ru" and "Ru" also match.
 */
package com.solvarel.payment.email

class EmailRequiredMatcher {

    fun isEmailRequired(countryCode: String): Boolean = countryCode.toUpperCase() == REQUIRED_EMAIL_COUNTRY_CODE

    companion object {
        const val REQUIRED_EMAIL_COUNTRY_CODE = "RU"
    }
}
