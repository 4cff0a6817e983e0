package com.solvarel.services

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx [Consumer].
 */
class FunctionConsumer(private val callback: (Any) -> Any?): Consumer<Any> {
	/**
	 * The callback's return value is discarded; any exception it throws reaches the Rx caller.
	 */
	override fun accept(t: Any) {
		callback.invoke(t)
	}
}
