/*
 * Declares the navigation operations the offer-with-price screen needs, leaving them to
 * subclasses, plus a helper that names the screen per offer.
 */
package com.solvarel.content.content.offerwithpricescreen

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router
import com.solvarel.payment.order.CheckoutOrder

abstract class OfferWithPriceRouter(navigatorHolder: NavigatorHolder) :
    Router(navigatorHolder) {
    companion object {
        /**
         * Joins the fragment's canonical class name and the offer id with a colon, so offer 42
         * gets a name ending in ":42", distinct from other offers.
         */
        fun screenName(offerId: String): String {
            return OfferWithPriceFragment::class.java.canonicalName + ":" + offerId
        }
    }

    abstract fun openOfferUrl(url: String)

    abstract fun openOfficialAccount(officialAccountId: String)

    abstract fun shareOffer()

    abstract fun goBack()

    abstract fun goToPaymentHistory()

    abstract fun goToPayment(checkoutOrder: CheckoutOrder)

    abstract fun openUrl(url: String)

    abstract fun openOrderReceipt(orderId: String)
}
