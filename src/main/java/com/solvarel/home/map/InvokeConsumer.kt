/*
 * Wraps a Kotlin lambda as an RxJava Consumer that forwards each value it accepts.
 */
package com.solvarel.home.map

import io.reactivex.functions.Consumer

private class InvokeConsumer(private val callback: (Any) -> Unit) : Consumer<Any> {
    override fun accept(value: Any) {
        callback.invoke(value)
    }
}
