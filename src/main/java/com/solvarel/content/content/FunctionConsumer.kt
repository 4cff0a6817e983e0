package com.solvarel.content.content

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava [Consumer].
 */
internal class FunctionConsumer(private val function: Function1<Any, Unit>) : Consumer<Any> {
    /**
     * Passes every emitted value straight to the wrapped function.
     */
    override fun accept(t: Any) {
        function.invoke(t)
    }
}
