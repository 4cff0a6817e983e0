package com.solvarel.search.bl

import com.solvarel.common.mvi.MviValue
import com.solvarel.search.models.BaseSearchResult
import com.solvarel.search.models.SearchType
import com.solvarel.search.models.SearchViewModel

/**
 * What the search screen asks for: one set, sent by SearchFragment and mapped to actions by
 * SearchContactPresenter.
 */
sealed class SearchContactIntention {
    /** Sent first on every start of the screen. */
    object Start : SearchContactIntention()

    /** The query typed, in chats (CHAT) or contacts (CONTACTS). */
    data class Search(val keyword: String, val type: SearchType = SearchType.CONTACTS) : SearchContactIntention()

    object Clear : SearchContactIntention()

    /** A result row tapped: a contact's user id (CONTACTS) or a conversation id (CHAT). */
    data class Select(val type: SearchType, val result: Long) : SearchContactIntention()

    /** A result row's delete action, for the query it belongs to. */
    data class Remove(val keyword: String) : SearchContactIntention()

    /** A connected contact's chat action. */
    data class Open(val item: Long) : SearchContactIntention()

    /** A contact not on the app invited. */
    data class Invite(val id: Long) : SearchContactIntention()

    data class Cancel(val id: Long) : SearchContactIntention()

    /** A contact's call action, for its address. */
    data class Call(val seq: String) : SearchContactIntention()

    /** The query replaced from a result (a suggestion tapped), searched again. */
    data class Refresh(val keyword: String) : SearchContactIntention()
}

sealed class SearchContactAction {
    object Start : SearchContactAction()
    data class Search(val keyword: String, val type: SearchType = SearchType.CONTACTS) : SearchContactAction()
    object Clear : SearchContactAction()
    data class Select(val type: SearchType, val result: Long) : SearchContactAction()
    data class Remove(val keyword: String) : SearchContactAction()
    data class Open(val item: Long) : SearchContactAction()
    data class Invite(val id: Long) : SearchContactAction()
    data class Cancel(val id: Long) : SearchContactAction()
    data class Call(val seq: String) : SearchContactAction()
    data class Refresh(val keyword: String) : SearchContactAction()
}

sealed class SearchContactResult {
    data class Success(val items: List<BaseSearchResult>, val query: String = "", val type: SearchType = SearchType.CONTACTS) : SearchContactResult()
    data class Error(val error: Throwable, val action: SearchContactAction) : SearchContactResult()
    object Reset : SearchContactResult()
}

/** A failed action, shown once. */
data class SearchContactError(val error: Throwable, val action: SearchContactAction)

/** The results a state asks the screen to show for a query: (row, type) pairs. */
data class SearchSelection(val query: String, val items: List<Pair<SearchViewModel, SearchType>>)

data class SearchContactViewState(
    val items: List<SearchViewModel>,
    val value: MviValue<SearchContactError>,
    val selection: MviValue<SearchSelection> = MviValue.empty()
) {
    val isEmpty: Boolean
        get() = items.isEmpty()

    /** Hands out a state's selection once, and only when it has rows. */
    fun resultSelector(): Selector = Selector

    object Selector {
        fun select(state: SearchContactViewState): SearchSelection? =
            state.selection.get(this)?.takeIf { it.items.isNotEmpty() }
    }
}
