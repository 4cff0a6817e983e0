/*
 * Wraps a function as an RxJava Consumer, ignoring whatever it returns.
 */
package com.solvarel.content.collections.details

import io.reactivex.functions.Consumer

class CollectionDetailsConsumer (private val intention: (Any) -> Any) : Consumer<Any> {

    override fun accept(t: Any) {
        intention(t)
    }

}
