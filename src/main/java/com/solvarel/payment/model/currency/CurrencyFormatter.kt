package com.solvarel.payment.model.currency

import com.solvarel.payment.currency.CurrencyFormattingHelper
import com.solvarel.payment.model.OrderPrice

/**
 * Formats an order's price with its currency symbol, on the side the device locale puts it.
 */
class CurrencyFormatter {

    private val formattingHelper = CurrencyFormattingHelper()

    fun getPrice(price: OrderPrice): String =
        formattingHelper.format(Currency.getInstance(price.currency).getCurrencySymbol(), price.amount).toString()
}
