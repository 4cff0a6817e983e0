package com.solvarel.utils.factory

import java.util.regex.Pattern

/**
 * Checks what the user typed into an email field: something, one @, a domain with a dot.
 */
class EmailFormHelper {

    fun isValid(email: CharSequence): Boolean = EMAIL_PATTERN.matcher(email.trim()).matches()

    private companion object {
        val EMAIL_PATTERN: Pattern = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    }
}
