package com.solvarel.payment.option.create.form

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava Consumer and discards whatever the function returns.
 */
internal class FunctionConsumer<T>(private val function: (T) -> Any) : Consumer<T> {
    override fun accept(result: T) {
        function(result)
    }
}
