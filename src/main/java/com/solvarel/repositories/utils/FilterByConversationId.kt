/*
 * Turns a stream of conversation ids into Unit signals, one for each id that matches this
 * conversation or the wildcard.
 */
package com.solvarel.repositories.utils

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class FilterByConversationId(val conversationId: Long) : ObservableTransformer<Long, Unit> {

    override fun apply(upstream: Observable<Long>): ObservableSource<Unit> = upstream
            // Long.MIN_VALUE passes for every conversation
            .filter { id -> id == Long.MIN_VALUE || id == conversationId }
            .map { Unit }
}
