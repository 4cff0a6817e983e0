/*
 * Merges two chat summary lists, first before second, dropping repeats.
 */
package com.solvarel.sharing.search

import com.solvarel.repositories.entities.ChatIndexSummary
import io.reactivex.functions.BiFunction

object ChatSummaryDeduplicator : BiFunction<List<ChatIndexSummary>,
        List<ChatIndexSummary>, List<ChatIndexSummary>> {
    override fun apply(
        first: List<ChatIndexSummary>,
        second: List<ChatIndexSummary>
    ): List<ChatIndexSummary> {
        return listOf(first, second)
            .flatten()
            .distinctBy { it.id }
    }
}
