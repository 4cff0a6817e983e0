package com.solvarel.payment.order.receipt

import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.NavigatorHolder

class OrderReceiptRouterImpl(navigatorHolder: NavigatorHolder) : OrderReceiptRouter(navigatorHolder) {

    override fun closeOrderReceipt() {
        // With no navigator registered for the receipt, nothing happens.
        navigatorHolder.getNavigator(OrderReceiptActivity.SCREEN_NAME)?.applyCommand(BackCommand)
    }
}
