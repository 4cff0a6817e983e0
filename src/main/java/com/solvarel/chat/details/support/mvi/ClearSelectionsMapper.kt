/*
 * Tags each emitted set of media ids with the one ClearAllSelections action given at construction,
 * for an RxJava map.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.functions.Function

class ClearSelectionsMapper(private val action: ChatInfoAction.ClearAllSelections) :
        Function<Set<Long>, Pair<ChatInfoAction.ClearAllSelections, Set<Long>>> {
    override fun apply(mediaIds: Set<Long>): Pair<ChatInfoAction.ClearAllSelections, Set<Long>> {
        return Pair(action, mediaIds)
    }
}
