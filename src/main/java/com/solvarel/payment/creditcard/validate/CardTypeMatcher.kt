/*
 * Finds a card's type by stripping non-digits from the input and trying a fixed list of matchers
 * in order, returning the first match's type or UNKNOWN. The last successful matcher lives in
 * companion state shared by every instance and is tried before the list on the next call. So when
 * several matchers accept a number, the type returned can depend on the previous call.
 */
package com.solvarel.payment.creditcard.validate

import com.solvarel.payment.creditcard.matchers.AmexCardMatcher
import com.solvarel.payment.creditcard.matchers.CardNumberMatcher
import com.solvarel.payment.creditcard.matchers.DiscoveryCardMatcher
import com.solvarel.payment.creditcard.matchers.JcbCardMatcher
import com.solvarel.payment.creditcard.matchers.MaestroCardMatcher
import com.solvarel.payment.creditcard.matchers.MasterCardMatcher
import com.solvarel.payment.creditcard.matchers.MirCardMatcher
import com.solvarel.payment.creditcard.matchers.VisaMatcher
import com.solvarel.payment.creditcard.type.CardType
import java.util.regex.Pattern
import javax.inject.Inject

class CardTypeMatcher @Inject constructor() {

    fun getCardType(numberParam: CharSequence): CardType {
        val number = numericOnlyString(numberParam)

        cachedLastFind?.let {
            if (it.match(number)) return it.cardType
            // A matcher that no longer fits is cleared, so a scan that finds nothing leaves the
            // cache empty.
            cachedLastFind = null
        }

        for (matcher in CARD_MATCHER) {
            if (matcher.match(number)) {
                cachedLastFind = matcher
                return matcher.cardType
            }
        }

        return CardType.UNKNOWN
    }

    private fun numericOnlyString(sequence: CharSequence): String {
        return DIGIT_PATTERN.matcher(sequence).replaceAll("")
    }

    companion object {
        /**
         * Matches any single non-digit, so "4111 1111" becomes "41111111".
         */
        private val DIGIT_PATTERN = Pattern.compile("""[\D]""")

        private val CARD_MATCHER = ArrayList<CardNumberMatcher>()

        private var cachedLastFind: CardNumberMatcher? = null

        /**
         * Insertion order is the search order, from Amex first to Mir last.
         */
        init {
            CARD_MATCHER.add(AmexCardMatcher())
            CARD_MATCHER.add(MasterCardMatcher())
            CARD_MATCHER.add(VisaMatcher())
            CARD_MATCHER.add(DiscoveryCardMatcher())
            CARD_MATCHER.add(JcbCardMatcher())
            CARD_MATCHER.add(MaestroCardMatcher())
            CARD_MATCHER.add(MirCardMatcher())
        }
    }
}
