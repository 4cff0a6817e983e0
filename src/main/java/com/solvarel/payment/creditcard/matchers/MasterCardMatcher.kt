/*
 * Recognises MasterCard numbers in two passes: with four or more characters it accepts a
 * four-digit prefix in 2221..2720, or a 53 prefix other than 5392; failing that, the two-digit
 * prefix 51, 52, 54 or 55 matches.
 */
package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType

/**
 * [implemented][Matcher] for MasterCard
 * where the first 4 digits are within the range 2221~2720
 * or the first 2 digits are within the range 51~55,
 * except numbers starting with 5392
 */
internal class MasterCardMatcher : Matcher {
    override val cardType: CardType = CardType.MASTER_CARD

    override fun match(number: String): Boolean {
        var result = if (number.length >= prefixLength) {
            val prefix = number.substring(startIndex, prefixLength).toInt()
            val shortPrefix = number.substring(startIndex, shortPrefixLength).toInt()
            (prefix in rangeLow..rangeHigh) || (shortPrefix == prefix53 && prefix != excludedPrefix)
        } else {
           false
        }
        // This second pass also serves two- and three-character input, but skips 53, so "5392..."
        // fails both passes while "5312..." passes the first, and "53" alone never matches.
        if (!result && number.length >= shortPrefixLength) {
            val prefix = number.substring(startIndex, shortPrefixLength).toInt()
            result = (prefix in prefix51..(prefix53-1)) || (prefix > prefix53 && prefix <=prefix55)
        }
        return result
    }

    companion object {
        private val startIndex = 0
        private var shortPrefixLength = 2
        private var prefixLength = 4
        private var prefix51 = 51
        private var prefix53 = 53
        private var prefix55 = 55
        private var rangeLow = 2221
        private var rangeHigh = 2720
        private var excludedPrefix = 5392
    }
}
