/*
 * Turns each set of selected media ids into a selection-count result.
 */
package com.solvarel.chat.details.support.mvi

import io.reactivex.functions.Function

object SelectionCountMapper : Function<Set<Long>, ChatInfoResult.SelectionCountChanged> {
    override fun apply(mediaIds: Set<Long>): ChatInfoResult.SelectionCountChanged {
        // An empty set yields a count of 0.
        return ChatInfoResult.SelectionCountChanged(mediaIds.size)
    }
}
