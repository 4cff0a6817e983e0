/*
 * Adapts a Kotlin function to an RxJava Consumer and discards the function's return value.
 */
package com.solvarel.content.feed

import io.reactivex.functions.Consumer

internal class FunctionConsumer constructor(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(v: Any?) {
        function(v)
    }
}
