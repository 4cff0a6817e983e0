/*
 * Adapts a Kotlin callback into an RxJava Consumer, passing every accepted value straight to it.
 */
package com.solvarel.payment.option.list

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val callback: (@kotlin.ParameterName("value") Any) -> Unit) : Consumer<Any> {

    override fun accept(value: Any) {
        callback.invoke(value)
    }

}
