package com.solvarel.payment.option.create.form

import io.reactivex.functions.Predicate

/**
 * Adapts a Kotlin function to an RxJava Predicate. A function result that is not a Boolean fails
 * the cast with ClassCastException.
 */
internal class FunctionPredicate<T : Any>(private val predicate: (T) -> Any) : Predicate<T> {
    override fun test(result: T): Boolean {
        return predicate(result) as Boolean
    }
}
