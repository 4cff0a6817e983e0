/*
 * Adapts a Kotlin function to an RxJava Consumer that forwards each value.
 */
package com.solvarel.content.accounts.details

import io.reactivex.functions.Consumer

private class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
