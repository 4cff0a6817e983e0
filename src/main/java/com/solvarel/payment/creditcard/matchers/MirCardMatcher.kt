/*
 * Recognises a MIR card when the first four digits of the number fall in the range 2200 through
 * 2204 inclusive. Numbers shorter than four characters never match.
 */
package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType

class MirCardMatcher : Matcher {

    companion object {
        private const val MINIMUM_LENGTH = 4
        private const val ZERO = 0

        // range - from 2200 to 2204
        private const val TWO_THOUSAND_TWO_HUNDRED = 2200
        private const val TWO_THOUSAND_TWO_HUNDRED_AND_FOUR = 2204
    }

    override val cardType: CardType = CardType.MIR

    override fun match(number: String): Boolean {
        // At least four characters are needed before parsing, so "220" returns false. Non-digit
        // characters among the first four make toInt throw NumberFormatException.
        if (number.length >= MINIMUM_LENGTH) {
            val firstFourDidits = number.substring(
                ZERO,
                MINIMUM_LENGTH
            ).toInt()
            if (firstFourDidits in TWO_THOUSAND_TWO_HUNDRED..TWO_THOUSAND_TWO_HUNDRED_AND_FOUR) {
                return true
            }
        }
        return false
    }
}
