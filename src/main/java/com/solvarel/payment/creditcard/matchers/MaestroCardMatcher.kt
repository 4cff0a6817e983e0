package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType
import java.util.Arrays
import java.util.Collections

/**
 * [implemented][Matcher] for Maestro international card
 * where the first 2 digits are within the range 56~58
 * or the number starts with '50', has at least 4 digits
 * and does not start with '5019', '5060' or '5061'
 * or the number starts with '5060' or '5061' and the first 6 digits
 * are outside the range 506099~506198
 * or the number starts with '6304', '6390' or '67'
 */
internal class MaestroCardMatcher : Matcher {
    override val cardType: CardType = CardType.MAESTRO

    override fun match(number: String): Boolean {
        val length = number.length
        var matched = false
        if (length >= shortPrefixLength) {
            // The first two digits 56 to 58 match at any length of two or more. Non-digits throw.
            val prefix = number.substring(startIndex, shortPrefixLength).toInt()
            matched = prefix >= rangeLow && prefix <= rangeHigh
        }
        if (!matched && number.startsWith(fiftyPrefix)) {
            // A "50" number shorter than four digits never matches.
            if (length >= prefixLength) {
                // 5019, 5060 and 5061 need six digits to decide. 5019 never matches, because the
                // next check rejects it.
                if (number.startsWith(excludedPrefix) || number.startsWith(specialPrefixLow) || number.startsWith(specialPrefixHigh)) {
                    if (number.length >= longPrefixLength) {
                        val longPrefix = number.substring(startIndex, longPrefixLength).toLong()
                        // For example, 506050 matches, while 506100 does not because it falls in
                        // 506099 to 506198.
                        if (!number.startsWith(excludedPrefix) && (longPrefix !in sixDigitRangeLow..sixDigitRangeHigh)) {
                            matched = true
                        }
                    }
                } else {
                    matched = true
                }
            }
        }
        // 6304, 6390 and 67 match on the prefix alone, with no minimum length.
        if (!matched && number.startsWith(sixPrefix)) {
            for (prefix: String in startPrefixes) {
                if (number.startsWith(prefix)) {
                    matched = true
                    break
                }
            }
        }
        return matched
    }

    companion object {
        private val startIndex = 0
        private var shortPrefixLength = 2
        private var prefixLength = 4
        private var longPrefixLength = 6
        private var sixPrefix = "6"
        private var fiftyPrefix = "50"
        private var rangeLow = 56
        private var rangeHigh = 58
        private var excludedPrefix = "5019"
        private var specialPrefixLow = "5060"
        private var specialPrefixHigh = "5061"
        private var sixDigitRangeLow = 506099L
        private var sixDigitRangeHigh = 506198L
        private val startPrefixes = Collections.unmodifiableList(Arrays.asList("6304", "6390", "67"))
    }
}
