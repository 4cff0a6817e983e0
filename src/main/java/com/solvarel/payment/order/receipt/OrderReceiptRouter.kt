/*
 * Abstract router whose subclass decides how closing the order receipt screen navigates.
 */
package com.solvarel.payment.order.receipt

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class OrderReceiptRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    companion object {}

    abstract fun closeOrderReceipt()
}
