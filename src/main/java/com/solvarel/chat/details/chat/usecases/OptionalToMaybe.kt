/*
 * Converts a koptional Optional of String into a Maybe. Some emits its value and None completes
 * empty, so flatMap with this drops empty results.
 */
package com.solvarel.chat.details.chat.usecases

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Maybe
import io.reactivex.functions.Function

object OptionalToMaybe : Function<Optional<String>, Maybe<String>> {
    override fun apply(optional: Optional<String>): Maybe<String> {
        return optional.toMaybe()
    }

    private fun Optional<String>.toMaybe(): Maybe<String> {
        return when (this) {
            is Some -> Maybe.just(value)
            None -> Maybe.empty()
        }
    }
}
