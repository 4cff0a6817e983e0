/*
 * Rx filter that passes an Optional<String> only when it equals None, holding no value.
 */
package com.solvarel.contacts.jidseq

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import io.reactivex.functions.Predicate

internal object IsNonePredicate : Predicate<Optional<String>> {
    override fun test(it: Optional<String>): Boolean = it == None
}
