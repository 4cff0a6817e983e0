/*
 * Rx predicate that passes only empty optionals, by identity with the None singleton.
 */
package com.solvarel.contacts.jidseq

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import io.reactivex.functions.Predicate

object IsNoneFilter : Predicate<Optional<String>> {
    override fun test(it: Optional<String>): Boolean = it === None
}
