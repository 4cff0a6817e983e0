/*
 * Recognises JCB numbers by reading the first four characters as an integer and accepting 3528 to
 * 3589 inclusive, so "3530..." matches and "3600..." does not.
 */
package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType

/**
 * [implemented][Matcher] for JCB card
 * where the first 4 digits are within the range 3528~3589
 */
internal class JcbCardMatcher : Matcher {
    override val cardType: CardType = CardType.JCB

    override fun match(number: String): Boolean {
        // Input under four characters never matches, and a non-digit prefix makes toInt throw.
        if (number.length >= prefixLength) {
            val prefix = number.substring(startIndex, prefixLength).toInt()
            if (prefix >= rangeLow && prefix <= rangeHigh) {
                return true
            }
        }
        return false
    }

    companion object {
        private val startIndex = 0
        private var prefixLength = 4
        private var rangeLow = 3528
        private var rangeHigh = 3589
    }
}
