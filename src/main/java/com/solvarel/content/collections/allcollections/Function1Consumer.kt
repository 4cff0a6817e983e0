package com.solvarel.content.collections.allcollections

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an RxJava [Consumer].
 */
internal class Function1Consumer(private val function: Function1<Any, Any>) : Consumer<Any> {
    /**
     * The function's result is dropped; only its side effect matters.
     */
    override fun accept(t: Any) {
        function.invoke(t)
    }

}
