/*
 * Maps every Boolean to Unit, discarding the value so that only the emission itself remains.
 */
package com.solvarel.home.map

import io.reactivex.functions.Function

object BooleanConsumer: Function<Boolean, Unit> {
    override fun apply(it: Boolean) {
        // Do nothing
    }
}
