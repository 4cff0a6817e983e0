package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType

/**
 * [implemented][Matcher] for AMEX card
 * where the first 2 digits are '34' or '37'
 */
internal class AmexCardMatcher : Matcher {
    override val cardType = CardType.AMERICAN_EXPRESS
    /**
     * Matches on the prefix alone, so a bare "34" or "37" also counts.
     */
    override fun match(number: String) = number.startsWith(thirtyFourPrefix) || number.startsWith(thirtySevenPrefix)

    companion object {
        private var thirtyFourPrefix = "34"
        private var thirtySevenPrefix = "37"
    }
}
