/*
 * Joins combineLatest's array of per-user chat lists into one flat list, casting each element and
 * keeping order and duplicates.
 */
package com.solvarel.sharing.search

import com.solvarel.repositories.entities.ChatIndexSummary
import io.reactivex.functions.Function

object ChatListCombiner : Function<Array<Any>, List<ChatIndexSummary>> {
    override fun apply(values: Array<Any>): List<ChatIndexSummary> {
        return values
            .asList()
            .map { it as List<ChatIndexSummary> }
            .flatten()
    }
}
