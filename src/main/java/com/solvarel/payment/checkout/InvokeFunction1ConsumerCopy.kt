/*
 * Wraps a Kotlin function as an RxJava Consumer; each accepted value, null included, is passed
 * through.
 */
package com.solvarel.payment.checkout

import io.reactivex.functions.Consumer

private class InvokeFunction1ConsumerCopy(private val function: Function1<Any?, Any?>) : Consumer<Any> {
    @Throws(Exception::class)
    public override fun accept(v: Any?) {
        function.invoke(v)
    }
}
