/*
 * Maps each MultiSharingEvent onto exactly one MultiSharingAction and passes the mapped stream to
 * MultisharingInteractor.process, returning its results unchanged. currentSelection passes
 * straight through to the interactor.
 */
package com.solvarel.sharing.multisharing.ui

import com.solvarel.home.chat.ChatNavigator
import com.solvarel.sharing.common.SelectionItem
import com.solvarel.sharing.multisharing.ConversationType
import com.solvarel.sharing.multisharing.MultiSharingAction
import com.solvarel.sharing.multisharing.MultiSharingEvent
import com.solvarel.sharing.multisharing.MultisharingInteractor
import io.reactivex.Observable

/**
 * Turns the sharing screen's events into the interactor's actions and hands back its results.
 */
class MultisharingPresenter(private val interactor: MultisharingInteractor,
                            private val chatNavigator: ChatNavigator) {

    /**
     * The mapping is lazy: no event reaches the interactor until the returned stream is
     * subscribed.
     */
    fun bind(events: Observable<MultiSharingEvent>): Observable<MultisharingInteractor.Result> =
            interactor.process(events.map { toAction(it) })

    /** The selection to hand to the search screen: ids, ConversationType ordinals, selected flags. */
    fun currentSelection(): List<SelectionItem> = interactor.currentSelection()

    /**
     * RecipientsChanged arrives as three parallel arrays read by the same index. ids drives the
     * loop, types[i] is taken as a ConversationType ordinal, so types [0, 1] name the first two
     * constants, and selected[i] is the flag. If types or selected is shorter than ids, the
     * mapping throws.
     */
    private fun toAction(event: MultiSharingEvent): MultiSharingAction = when (event) {
        is MultiSharingEvent.DataReceived -> MultiSharingAction.SetData(event.data)
        is MultiSharingEvent.CommentChanged -> MultiSharingAction.SetComment(event.comment)
        is MultiSharingEvent.ConversationToggled -> MultiSharingAction.ConversationSelectionToggle(event.id)
        is MultiSharingEvent.RecipientsChanged -> MultiSharingAction.UpdateSelection(
                event.ids.mapIndexed { index, id ->
                    SelectionItem(id, ConversationType.values()[event.types[index]], event.selected[index])
                })
        is MultiSharingEvent.MediaSelected -> MultiSharingAction.SetMedia(event.selection.items, event.selection.isFinal)
        is MultiSharingEvent.SendClicked -> MultiSharingAction.Share
        is MultiSharingEvent.BackPressed -> MultiSharingAction.Cancel
    }
}
