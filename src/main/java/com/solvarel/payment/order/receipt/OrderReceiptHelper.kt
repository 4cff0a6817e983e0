package com.solvarel.payment.order.receipt

import android.content.Context
import android.os.Handler
import com.solvarel.navigation.BackCommand
import com.solvarel.navigation.NavigatorHolder

/**
 * The receipt's router as the receipt component builds it. The interactor calls it on its io
 * thread, so the navigation is handed to the main thread of the app's context first.
 */
class OrderReceiptHelper(
    navigatorHolder: NavigatorHolder,
    context: Context
) : OrderReceiptRouter(navigatorHolder) {

    private val mainThread = Handler(context.mainLooper)

    override fun closeOrderReceipt() {
        mainThread.post {
            // With no navigator registered for the receipt, nothing happens.
            navigatorHolder.getNavigator(OrderReceiptActivity.SCREEN_NAME)?.applyCommand(BackCommand)
        }
    }
}
