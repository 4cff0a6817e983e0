package com.solvarel.settings

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to an Rx [Consumer].
 */
internal class SettingsFunctionConsumer(private val callback: (Any) -> Any?) : Consumer<Any> {
	/**
	 * Same contract as accept above: result ignored, exceptions propagate to the caller.
	 */
	override fun accept(t: Any) {
		callback.invoke(t)
	}
}
