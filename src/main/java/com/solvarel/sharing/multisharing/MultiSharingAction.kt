/*
 * Sealed set of requests for the interactor. SetData, SetComment, ConversationSelectionToggle,
 * UpdateSelection and SetMedia are data classes compared by value, while Share and Cancel are
 * singletons.
 */
package com.solvarel.sharing.multisharing

import com.solvarel.sharing.common.SelectionItem

/**
 * The work the interactor does for the screen's events.
 */
sealed class MultiSharingAction {
    data class SetData(val data: SharingData) : MultiSharingAction()

    data class SetComment(val comment: String) : MultiSharingAction()

    data class ConversationSelectionToggle(val id: Long) : MultiSharingAction()

    /**
     * Each SelectionItem is named by id and type together.
     */
    data class UpdateSelection(val items: List<SelectionItem>) : MultiSharingAction()

    data class SetMedia(val items: List<com.solvarel.sharing.media.MediaItemViewModel>, val isFinal: Boolean) : MultiSharingAction()

    object Share : MultiSharingAction()

    object Cancel : MultiSharingAction()
}
