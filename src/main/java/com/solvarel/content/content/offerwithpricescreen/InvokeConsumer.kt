/*
 * Adapts a Kotlin function to an RxJava Consumer that invokes it with each value.
 */
package com.solvarel.content.content.offerwithpricescreen

import io.reactivex.functions.Consumer

private class InvokeConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(t: T) {
        function.invoke(t)
    }
}
