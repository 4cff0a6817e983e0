/*
 * Wraps a Kotlin lambda as an RxJava Consumer that passes it each item.
 */
package com.solvarel.launch.configuration

import io.reactivex.functions.Consumer

private class FunctionConsumer(private val callback: (Any) -> Unit) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(t: Any) {
        callback(t)
    }
}
