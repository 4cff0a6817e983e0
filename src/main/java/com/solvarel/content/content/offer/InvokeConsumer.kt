/*
 * Adapts a Kotlin function into an RxJava Consumer that calls it.
 */
package com.solvarel.content.content.offer

import io.reactivex.functions.Consumer

internal class InvokeConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

  override fun accept(value: T) = function.invoke(value)
}
