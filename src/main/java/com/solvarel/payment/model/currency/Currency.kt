/*
 * Keeps one shared Currency per supported code, built once in the companion's init block, and
 * picks a display symbol based on the device's Android version. Callers get instances only through
 * getInstance, which rejects unknown codes.
 */
package com.solvarel.payment.model.currency

import android.os.Build
import com.jaldatro.common.logging.Logger

@Suppress("MemberVisibilityCanPrivate")
class Currency private constructor(private val currencyCode: String, private val currencySymbol: String) {

    companion object {
        @Suppress("MemberVisibilityCanPrivate")
        private val INSTANCES = hashMapOf<String, Currency>()
        private val SPACE = " "

        /**
         * Keys are CurrencyType enum names, so lookups must use those exact codes, such as "EUR".
         * KGS and TJS share the symbol "сом".
         */
        init {
            INSTANCES.put(CurrencyType.EUR.name, Currency(CurrencyType.EUR.name, "€"))
            INSTANCES.put(CurrencyType.USD.name, Currency(CurrencyType.USD.name, "$"))
            INSTANCES.put(CurrencyType.RUB.name, Currency(CurrencyType.RUB.name, "₽"))
            INSTANCES.put(CurrencyType.GEL.name, Currency(CurrencyType.GEL.name, "₾"))
            INSTANCES.put(CurrencyType.UAH.name, Currency(CurrencyType.UAH.name, "₴"))
            INSTANCES.put(CurrencyType.PKR.name, Currency(CurrencyType.PKR.name, "₨"))
            INSTANCES.put(CurrencyType.KZT.name, Currency(CurrencyType.KZT.name, "₸"))
            INSTANCES.put(CurrencyType.AMD.name, Currency(CurrencyType.AMD.name, "֏"))
            INSTANCES.put(CurrencyType.KGS.name, Currency(CurrencyType.KGS.name, "сом"))
            INSTANCES.put(CurrencyType.TJS.name, Currency(CurrencyType.TJS.name, "сом"))
            INSTANCES.put(CurrencyType.UZS.name, Currency(CurrencyType.UZS.name, "сум"))
            INSTANCES.put(CurrencyType.BDT.name, Currency(CurrencyType.BDT.name, "৳"))
            INSTANCES.put(CurrencyType.DZD.name, Currency(CurrencyType.DZD.name, "د.ج"))
        }

        /**
         * An unknown code is logged before the IllegalArgumentException is thrown, so callers must
         * pass only registered codes.
         */
        fun getInstance(currencyCode: String): Currency {
            val currency = INSTANCES[currencyCode]
            if (currency == null) {
                val message = "Not supported currency code: $currencyCode"
                Logger.error(message)
                throw IllegalArgumentException(message)
            }
            return currency
        }
    }

    /**
     * On API 21 and above this returns the symbol. On older devices it returns the code plus a
     * trailing space, for example "USD " instead of "$".
     */
    fun getCurrencySymbol(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            currencySymbol
        } else {
            currencyCode + SPACE
        }
    }
}
