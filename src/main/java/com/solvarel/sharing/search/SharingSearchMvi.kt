package com.solvarel.sharing.search

import com.solvarel.common.SelectionType
import com.solvarel.home.chat.bl.Chat
import com.solvarel.repositories.entities.UserSummary
import com.solvarel.sharing.common.SearchViewModel
import com.solvarel.sharing.common.SelectionItem

/**
 * What the sharing search layout sends: the start, a changed query, a tapped row and leaving the
 * search (isSending when the user leaves it to send at once).
 */
sealed class SharingSearchIntention {
    object Initial : SharingSearchIntention()
    data class SearchQueryChanged(val query: String) : SharingSearchIntention()
    data class ItemSelected(val item: SelectionItem) : SharingSearchIntention()
    data class BackPressed(val isSending: Boolean) : SharingSearchIntention()
}

sealed class SharingSearchAction {
    data class Query(val query: String) : SharingSearchAction()
    data class Select(val item: SelectionItem) : SharingSearchAction()
    data class Submit(val isSending: Boolean) : SharingSearchAction()
}

sealed class SharingSearchResult {
    /**
     * The chats and the contacts found for the query, with the main user and the current
     * selection.
     */
    data class Loaded(
        val user: UserSummary,
        val chats: List<Chat>,
        val users: List<UserSummary>,
        val selection: Set<SelectionItem>
    ) : SharingSearchResult()

    data class Submitted(val selection: Set<SelectionItem>, val isSending: Boolean) : SharingSearchResult()
}

sealed class SharingSearchViewState {
    /**
     * contacts are the chats found, veonContacts the contacts on the app without a chat in the
     * results; recipientsCount is the number of selected targets.
     */
    data class Results(
        val contacts: List<SearchViewModel>,
        val veonContacts: List<SearchViewModel>,
        val recipientsCount: Int
    ) : SharingSearchViewState() {
        val isEmpty: Boolean
            get() = contacts.isEmpty() && veonContacts.isEmpty()
    }

    /**
     * The search is left: the whole selection goes back to the sharing screen.
     */
    data class Submitted(val selectedItems: List<SelectionItem>, val isSending: Boolean) : SharingSearchViewState()
}

/**
 * The state a tap asks for; a row without a visible selection stays so.
 */
fun SelectionType.invertSelection(): SelectionType = when (this) {
    SelectionType.IS_SELECTED -> SelectionType.NOT_SELECTED
    SelectionType.NOT_SELECTED -> SelectionType.IS_SELECTED
    SelectionType.SELECTION_NOT_VISIBLE -> SelectionType.SELECTION_NOT_VISIBLE
}

fun SelectionType.toBoolean(): Boolean = this == SelectionType.IS_SELECTED
