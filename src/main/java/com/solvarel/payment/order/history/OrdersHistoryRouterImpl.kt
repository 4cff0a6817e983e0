/*
 * Opens the receipt screen for an order by building an explicit intent and passing it to the
 * navigator registered under the history screen's name.
 */
package com.solvarel.payment.order.history

import android.content.Context
import android.content.Intent
import com.solvarel.navigation.IntentCommand
import com.solvarel.navigation.Navigator
import com.solvarel.navigation.NavigatorHolder
import com.solvarel.payment.order.receipt.OrderReceiptActivity

class OrdersHistoryRouterImpl(
    navigatorHolder: NavigatorHolder,
    private val appContext: Context
) : OrdersHistoryRouter(navigatorHolder) {

    private fun getNavigator(): Navigator? = navigatorHolder.getNavigator(OrdersHistoryRouter.SCREEN_NAME)

    override fun openOrderReceipt(orderId: String) {
        // If no navigator is registered under that name, the call does nothing.
        getNavigator()?.let { navigator ->
            val intent = Intent(appContext, OrderReceiptActivity::class.java).apply {
                // The order id travels as a string extra under this literal key.
                putExtra("ORDER_ID_ARGUMENT_KEY", orderId)
            }
            navigator.applyCommand(IntentCommand(intent))
        }
    }
}
