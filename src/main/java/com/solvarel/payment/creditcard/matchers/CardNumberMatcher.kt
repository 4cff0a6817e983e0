package com.solvarel.payment.creditcard.matchers

import com.solvarel.payment.creditcard.type.CardType

/**
 * Recognises one card type from the leading digits of a card number.
 */
interface CardNumberMatcher {
    val cardType: CardType

    fun match(number: String): Boolean
}

typealias Matcher = CardNumberMatcher
