package com.solvarel.payment.cvv

import io.reactivex.functions.Consumer

// Utility class to map Consumer and (T) -> Unit
internal class FunctionConsumer2<T>(private val function: (T) -> Unit) : Consumer<T> {
    /**
     * Forwards each element as is; anything the function throws reaches the Rx caller.
     */
    override fun accept(elem: T) {
        function(elem)
    }
}
