/*
 * Wraps a function as an RxJava Consumer, dropping its return value.
 */
package com.solvarel.content.collections.discoverscreen

import io.reactivex.functions.Consumer

class DiscoverFunctionConsumer (private val function: (Any) -> Any) : Consumer<Any> {

    override fun accept(input: Any) {
        function(input)
    }
}
