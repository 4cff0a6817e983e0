/*
 * Wraps a Kotlin function as an RxJava Consumer that forwards each value.
 */
package com.solvarel.content.channels

import io.reactivex.functions.Consumer

class AcceptConsumer constructor(private val acceptFunction: (t: Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = acceptFunction(t)
}
