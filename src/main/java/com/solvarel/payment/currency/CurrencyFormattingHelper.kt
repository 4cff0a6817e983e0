/*
 * Formats a price by joining a currency symbol and the amount with no separator. The symbol goes
 * in front or behind depending on how the default locale formats US dollars.
 */
package com.solvarel.payment.currency

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

class CurrencyFormattingHelper {

    fun format(currencySymbol: String, priceAmount: BigDecimal): CharSequence {
        return if (isCurrencyInFront()) return "$currencySymbol$priceAmount" else "$priceAmount$currencySymbol"
    }

    // Checks whether the default locale places the currency symbol before the amount
    private fun isCurrencyInFront(): Boolean {
        val localizedCurrency = Currency.getInstance("USD")
        val localizedFormat = NumberFormat.getCurrencyInstance()
        localizedFormat.currency = localizedCurrency

        val priceWithSymbol = localizedFormat.format(1L)
        val symbol = localizedCurrency.symbol
        // For example, formatting one dollar as "$1.00" puts the symbol at index 0 and gives true,
        // while a result like "1,00 $" gives false.
        return priceWithSymbol.indexOf(symbol) == 0
    }
}
