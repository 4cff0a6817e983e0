/*
 * Wraps a conversation selection toggle in a Completable, so the repository call runs only on
 * subscription and any exception it throws becomes an error.
 */
package com.solvarel.sharing.multisharing.usecase

import com.solvarel.sharing.common.SelectConversationRepository
import com.solvarel.sharing.multisharing.MultiSharingAction
import io.reactivex.Completable

class SelectConversationUsecase(private val repository: SelectConversationRepository) {
    fun execute(toggle: MultiSharingAction.ConversationSelectionToggle): Completable {
        return Completable.fromAction{ repository.toggleConversationSelection(toggle.id)}
    }
}
