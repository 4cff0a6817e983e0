/*
 * Maps the sharing search screen's intentions to interactor actions and folds the interactor's
 * results into view state. Initial and each query change both become a Query action, a tapped row
 * becomes Select, and back becomes Submit. The reducer ignores the previous state, so every Loaded
 * result rebuilds both row lists and the recipient count from that result's own selection.
 */
package com.solvarel.sharing.search

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.home.chat.ChatNavigator
import com.solvarel.home.chat.ChatSummaryViewModelImpl
import com.solvarel.home.chat.LegacyChatSummaryViewModel
import com.solvarel.sharing.common.toSearchViewModel

/**
 * The presenter of [SharingSearchLayout]: the chats found are turned into rows through the chat
 * list's [ChatNavigator], the contacts found into contact rows, both marked by the selection.
 */
class SharingSearchPresenter(
    interactor: SearchPresenter,
    private val chatNavigator: ChatNavigator
) : MVIBasePresenter<SharingSearchIntention, SharingSearchViewState, SharingSearchAction, SharingSearchResult>(interactor) {

    /**
     * Shown until the first Loaded result arrives: no rows and zero recipients.
     */
    override val defaultState: SharingSearchViewState = SharingSearchViewState.Results(emptyList(), emptyList(), 0)

    override val lastStateIntention: SharingSearchIntention = SharingSearchIntention.Initial

    override fun intentionToActionMapper(): (SharingSearchIntention) -> SharingSearchAction = { intention ->
        when (intention) {
            // The start runs the empty query, which shows the selection with no results.
            is SharingSearchIntention.Initial -> SharingSearchAction.Query("")
            is SharingSearchIntention.SearchQueryChanged -> SharingSearchAction.Query(intention.query)
            is SharingSearchIntention.ItemSelected -> SharingSearchAction.Select(intention.item)
            is SharingSearchIntention.BackPressed -> SharingSearchAction.Submit(intention.isSending)
        }
    }

    override fun stateReducer(): (SharingSearchViewState, SharingSearchResult) -> SharingSearchViewState = { _, result ->
        when (result) {
            is SharingSearchResult.Loaded -> {
                // Only entries flagged isSelected count, and the set merges repeats: selected ids
                // 5, 5 and 7 give {5, 7} and a recipientsCount of 2.
                val selectedIds = result.selection.filter { it.isSelected }.map { it.id }.toSet()
                // convert gets empty lists for all but the chats. Only the
                // ChatSummaryViewModelImpl rows it returns are kept, and they are rewrapped as
                // LegacyChatSummaryViewModel so the same toSearchViewModel marking applies.
                SharingSearchViewState.Results(
                    contacts = chatNavigator.convert(emptyList(), result.chats, emptyList(), result.user)
                        .filterIsInstance<ChatSummaryViewModelImpl>()
                        .map { LegacyChatSummaryViewModel(it.conversationId, it.name, it.avatar, it.date) }
                        .map { it.toSearchViewModel(selectedIds) },
                    veonContacts = result.users.map { it.toSearchViewModel(selectedIds) },
                    recipientsCount = selectedIds.size
                )
            }
            is SharingSearchResult.Submitted ->
                SharingSearchViewState.Submitted(result.selection.toList(), result.isSending)
        }
    }
}
