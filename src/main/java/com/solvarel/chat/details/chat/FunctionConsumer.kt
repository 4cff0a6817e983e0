/*
 * Adapts a Kotlin function to an RxJava Consumer and discards the function's result.
 */
package com.solvarel.chat.details.chat

import io.reactivex.functions.Consumer

class FunctionConsumer<T : Any>(private val function: (T) -> Any?) : Consumer<T> {

    override fun accept(t: T) {
        function(t)
    }

}
