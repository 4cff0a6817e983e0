package com.solvarel.contacts.jidseq

import com.gojuno.koptional.Optional
import io.reactivex.functions.Function

/**
 * Runs after IsSomePredicate, so a null here throws IllegalStateException.
 */
internal object UnwrapOptional : Function<Optional<String>, String> {
    override fun apply(it: Optional<String>): String = it.toNullable()
        ?: throw IllegalStateException("Filtered on last step, should be non null, but was nullable")
}
