/*
 * Adapts a Kotlin function into an RxJava Consumer of OrdersHistoryAction, discarding whatever the
 * function returns.
 */
package com.solvarel.payment.order.history

import io.reactivex.functions.Consumer

class ActionConsumer(private val function: (OrdersHistoryAction) -> Any): Consumer<OrdersHistoryAction> {

    override fun accept(t: OrdersHistoryAction) {
        function.invoke(t)
    }
}
