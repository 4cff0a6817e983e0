/*
 * Rx filter that passes an Optional<String> only when it is a Some holding a value.
 */
package com.solvarel.contacts.jidseq

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.functions.Predicate

internal object IsSomePredicate : Predicate<Optional<String>> {
    override fun test(it: Optional<String>): Boolean = it is Some<*>
}
