/*
 * Checks a card number against its type's minimum length and the Luhn checksum.
 */
package com.solvarel.payment.creditcard.validate

import com.solvarel.payment.creditcard.type.CardType
import javax.inject.Inject

class CardNumberValidator @Inject constructor() {

    // Luhn checksum: every second digit from the right is doubled
    fun isValid(creditCardNumber: String, cardType: CardType): Boolean {
        // Only a minimum is checked; longer numbers go on to the checksum.
        if (cardType.minCardLength > creditCardNumber.length) {
            return false
        }
        var digit: Int
        var addend: Int
        // Starts true and is flipped before use, so the rightmost digit is added as is and the
        // second from the right is doubled.
        var doubled = true
        var sum = 0
        for (x in creditCardNumber.length - 1 downTo 0) {
            val c = creditCardNumber[x]
            // Any non-digit, including a space, rejects the number.
            if (!c.isDigit()) {
                return false
            }
            digit = Character.getNumericValue(c)
            doubled = doubled.not()
            if (doubled) {
                addend = digit * 2
                // Subtracting 9 adds the product's two digits, e.g. 8 * 2 = 16 gives 7.
                if (addend > 9) {
                    addend -= 9
                }
            } else {
                addend = digit
            }
            sum += addend
        }
        return sum % 10 == 0
    }

    companion object
}
