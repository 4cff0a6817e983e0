/*
 * Adapts a Kotlin function to an RxJava Consumer by forwarding each accepted value.
 */
package com.solvarel.myprofile

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val delegate: (t: Any) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        delegate(t)
    }
}
