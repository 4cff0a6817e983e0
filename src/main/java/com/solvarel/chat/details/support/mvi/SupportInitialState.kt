package com.solvarel.chat.details.support.mvi

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * State of one support chat screen that its message list and its toolbar share: the ids of the
 * messages the user has selected. One instance lives as long as the chat's component.
 */
class SupportInitialState {

    private val selectedIdsSubject = BehaviorSubject.createDefault<Set<Long>>(emptySet()).toSerialized()

    @Volatile
    private var selected: Set<Long> = emptySet()

    /** The selected message ids, the current set first. */
    fun observeSelectedIds(): Observable<Set<Long>> = selectedIdsSubject.hide()

    fun selectedIds(): Set<Long> = selected

    /** Selects the message, or deselects it when it was selected. */
    @Synchronized
    fun toggleSelection(id: Long) {
        update(if (selected.contains(id)) selected - id else selected + id)
    }

    @Synchronized
    fun clearSelection() {
        update(emptySet())
    }

    private fun update(ids: Set<Long>) {
        selected = ids
        selectedIdsSubject.onNext(ids)
    }
}
