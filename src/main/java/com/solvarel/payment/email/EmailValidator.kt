package com.solvarel.payment.email

import java.util.regex.Pattern

/**
 * Accepts text shaped like an email address: something, one @, a domain with a dot.
 */
class EmailValidator {

    fun validate(email: String): Boolean = EMAIL_PATTERN.matcher(email.trim()).matches()

    private companion object {
        val EMAIL_PATTERN: Pattern = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }
}
