/*
 * Stores the search screen's selection in SelectConversationRepository and derives from it how
 * many items are selected.
 */
package com.solvarel.sharing.multisharing.usecase

import com.solvarel.sharing.common.SelectConversationRepository
import com.solvarel.sharing.common.SelectionItem
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The recipients picked: takes the search screen's selection and tells how many are selected.
 */
class SelectUseCase(private val repository: SelectConversationRepository) {

    /**
     * Items are passed to update in list order when the Completable is subscribed, not when
     * execute is called.
     */
    fun execute(items: List<SelectionItem>): Completable =
            Completable.fromAction { items.forEach { repository.update(it) } }

    fun observeSelected(): Observable<List<SelectionItem>> =
            repository.observe().map { set -> set.filter { it.isSelected } }

    /**
     * distinctUntilChanged drops repeats, so a change that keeps the count at 3 emits nothing.
     */
    fun observeCount(): Observable<Int> = observeSelected().map { it.size }.distinctUntilChanged()
}
