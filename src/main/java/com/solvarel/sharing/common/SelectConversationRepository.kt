package com.solvarel.sharing.common

import com.solvarel.sharing.multisharing.ConversationType
import io.reactivex.Observable

/**
 * The sharing targets picked so far, shared by the sharing screens.
 */
interface SelectConversationRepository {

    /**
     * The current selection, then every change to it.
     */
    fun observe(): Observable<Set<SelectionItem>>

    /**
     * Stores the item, replacing the one with the same id and type.
     */
    fun update(selectionItem: SelectionItem)

    /**
     * Flips the selection of the conversation with this id; one not stored yet becomes selected.
     */
    fun toggleConversationSelection(id: Long) {
        val current = observe().blockingFirst()
            .firstOrNull { it.id == id && it.type == ConversationType.CONVERSATION }
        update(SelectionItem(id, ConversationType.CONVERSATION, !(current?.isSelected ?: false)))
    }
}
