/*
 * Adapts a Kotlin function into an RxJava Consumer, discarding the function's return value.
 */
package com.solvarel.onboarding.email2fa

import io.reactivex.functions.Consumer

internal class InvokingConsumer(private val function: (Any?) -> Any) : Consumer<Any?> {

    override fun accept(o: Any?) {
        function(o)
    }
}
