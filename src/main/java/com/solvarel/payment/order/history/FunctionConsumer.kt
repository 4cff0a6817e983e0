/*
 * Adapts a Kotlin function into an RxJava Consumer of Any, ignoring whatever the function returns.
 */
package com.solvarel.payment.order.history

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Any): Consumer<Any> {

    override fun accept(t: Any) {
        function.invoke(t)
    }
}
