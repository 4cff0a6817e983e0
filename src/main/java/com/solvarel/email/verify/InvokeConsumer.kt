/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value straight through.
 */
package com.solvarel.email.verify

import io.reactivex.functions.Consumer

internal class InvokeConsumer(private val function: Function1<Any, Unit>) : Consumer<Any> {

    override fun accept(o: Any) {
        function.invoke(o)
    }
}
