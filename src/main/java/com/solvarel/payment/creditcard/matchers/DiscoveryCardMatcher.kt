package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType

/**
 * [implemented][Matcher] for discovery card
 * where the first 2 digits are '62'
 * or the first 4 digits are '6011'
 * or the first 3 digits are within the range 644~649
 * or the first 2 digits are '65' and the first 6 digits
 * are outside the range 650002~650027
 */
internal class DiscoveryCardMatcher : Matcher {
    override val cardType = CardType.DISCOVER

    override fun match(number: String): Boolean {
        val length = number.length
        // startsWith needs no length guard; it is simply false for shorter input.
        return if (number.startsWith(prefix62) || number.startsWith(prefix6011)) {
            true
        } else if (length >= prefixLength) {
            // Throws NumberFormatException if the first three characters are not digits.
            val prefix = number.substring(startIndex, prefixLength).toInt()
            if (prefix >= rangeLow && prefix <= rangeHigh) {
                true
            } else {
                // A "65" number shorter than six digits never matches, since the excluded range
                // cannot be checked.
                if (!number.startsWith(prefix65) || length < longPrefixLength) {
                    return false
                }
                val longPrefix = number.substring(startIndex, longPrefixLength).toInt()
                // For example, 650001 and 650028 match, while 650002 through 650027 do not.
                longPrefix < extendedRangeLow || longPrefix > extendedRangeHigh
            }
        } else {
            false
        }
    }

    companion object {
        private val startIndex = 0
        private var prefix62 = "62"
        private var prefix65 = "65"
        private var prefix6011 = "6011"
        private var prefixLength = 3
        private var longPrefixLength = 6
        private var rangeLow = 644
        private var rangeHigh = 649
        private var extendedRangeLow = 650002
        private var extendedRangeHigh = 650027
    }
}
