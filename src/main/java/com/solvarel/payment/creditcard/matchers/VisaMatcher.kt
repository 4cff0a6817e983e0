/*
 * Claims a number as VISA when its first character is "4", so an empty string or "5412…" returns
 * false.
 */
package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType

class VisaMatcher : Matcher {

    companion object {
        private val FOUR = "4"
    }

    override val cardType: CardType = CardType.VISA

    override fun match(number: String): Boolean {
        return number.startsWith(FOUR)
    }
}
