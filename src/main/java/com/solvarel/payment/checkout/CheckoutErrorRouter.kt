/*
 * Base navigation router for checkout errors; concrete subclasses must implement openFaqLink.
 */
package com.solvarel.payment.checkout

import com.solvarel.navigation.NavigatorHolder
import com.solvarel.navigation.Router

abstract class CheckoutErrorRouter(navigatorHolder: NavigatorHolder) : Router(navigatorHolder) {

    abstract fun openFaqLink()

    companion object {}
}
