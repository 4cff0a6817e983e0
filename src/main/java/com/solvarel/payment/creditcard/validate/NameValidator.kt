/*
 * Accepts a name only when every character is an ASCII letter or whitespace; an empty string fails
 * because the pattern needs at least one character.
 */
package com.solvarel.payment.creditcard.validate

import javax.inject.Inject

class NameValidator @Inject constructor() {

    fun isNameValid(name: String): Boolean {
        return latinCharactersRegex.matches(name)
    }

    private companion object {
        val latinCharactersRegex = "[a-zA-Z\\s]++".toRegex()
    }
}
