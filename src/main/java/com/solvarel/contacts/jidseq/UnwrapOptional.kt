/*
 * Unwraps an optional to its value and throws IllegalStateException when it is None, so callers
 * must filter out None first.
 */
package com.solvarel.contacts.jidseq

import com.gojuno.koptional.Optional
import io.reactivex.functions.Function

object UnwrapOptional : Function<Optional<String>, String> {
    override fun apply(it: Optional<String>): String = it.toNullable()
            ?: error("Filtered on last step, should be non null, but was nullable")
}
