/*
 * Wraps a Kotlin callback as an RxJava Consumer of Any, forwarding each accepted value unchanged.
 */
package com.solvarel.payment.option.list

import io.reactivex.functions.Consumer

internal class FunctionConsumerAlt(private val callback: (@kotlin.ParameterName("value") Any) -> Unit) : Consumer<Any> {

    override fun accept(value: Any) {
        callback.invoke(value)
    }

}
