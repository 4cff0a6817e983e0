/*
 * Adapts a Kotlin function to an RxJava Consumer, passing every accepted value straight to it.
 */
package com.solvarel.chat.details.search

import io.reactivex.functions.Consumer

class ActionConsumer(private val action: (Any) -> Unit) : Consumer<Any> {

    override fun accept(any: Any) {
        action.invoke(any)
    }
}
