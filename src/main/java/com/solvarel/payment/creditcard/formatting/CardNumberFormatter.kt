package com.solvarel.payment.creditcard.formatting

import com.solvarel.payment.creditcard.type.CardType
import javax.inject.Inject

/**
 * Writes a card number the way its type groups it: the digits only, a space after each position in
 * [CardType.cardFormatSpaces], cut at the type's maximum length.
 */
class CardNumberFormatter @Inject constructor() {

    fun format(number: CharSequence, cardType: CardType): String {
        val digits = number.filter { it.isDigit() }.take(cardType.maxCardLength.toInt())
        val spaces = cardType.cardFormatSpaces
        val out = StringBuilder(digits.length + spaces.size)
        digits.forEachIndexed { index, c ->
            if (index > 0 && spaces.contains(index)) out.append(' ')
            out.append(c)
        }
        return out.toString()
    }
}
