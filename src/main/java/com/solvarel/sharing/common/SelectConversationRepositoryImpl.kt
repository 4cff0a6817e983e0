/*
 * Holds the current selection in a BehaviorSubject that starts as an empty set, so a new
 * subscriber to observe first gets the latest set. Because update is synchronized, concurrent
 * calls read, rebuild and emit the set one at a time.
 */
package com.solvarel.sharing.common

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class SelectConversationRepositoryImpl : SelectConversationRepository {

    private val selectionSubject: BehaviorSubject<Set<SelectionItem>> = BehaviorSubject.createDefault(setOf())

    override fun observe(): Observable<Set<SelectionItem>> = selectionSubject

    @Synchronized
    override fun update(selectionItem: SelectionItem) {
        // Replaces any item with the same id and type by the new one
        val newSelection = (selectionSubject.value ?: emptySet())
            .filterNot { it.id == selectionItem.id && it.type == selectionItem.type }
            .plus(selectionItem)
            .toSet()
        // The whole new set is emitted to observers, not just the changed item.
        selectionSubject.onNext(newSelection)
    }

}
