/*
 * Rx predicate that passes only optionals holding a value, checked as Some.
 */
package com.solvarel.contacts.jidseq

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.functions.Predicate

object IsSomeFilter : Predicate<Optional<String>> {
    override fun test(it: Optional<String>): Boolean = it is Some
}
