/*
 * Navigation contract for the orders history screen; subclasses implement opening an order's
 * receipt.
 */
package com.solvarel.payment.order.history

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class OrdersHistoryRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {
    abstract fun openOrderReceipt(orderId: String)

    companion object {

        // Key under which this screen's navigator is looked up.
        const val SCREEN_NAME = "Orders History"
    }
}
