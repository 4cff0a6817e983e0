/*
 * Maps contact-search intentions to interactor actions and folds the interactor's results into the
 * search screen's view state. Each intention becomes the action of the same name and carries its
 * fields across unchanged. The reducer handles three results. Success replaces the item list with
 * view models and clears the value. Error keeps the current items and stores the error together
 * with the action that failed. Reset returns the state with no change.
 */
package com.solvarel.search.bl

import android.content.Context
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.search.models.BaseContactSearchResult
import com.solvarel.search.models.ConversationMemberSearchResult
import com.solvarel.search.models.ContactSearchResult
import com.solvarel.search.models.ConversationSearchResult
import com.solvarel.search.models.IgnoredSearchResult
import com.solvarel.search.models.MessageSearchResult
import com.solvarel.sharing.common.toContactSearchViewModel
import com.solvarel.sharing.common.toConversationMemberSearchViewModel
import com.solvarel.sharing.common.toConversationSearchViewModel
import com.solvarel.sharing.common.toMessageSearchViewModel

class SearchContactPresenter(val context: Context, interactor: SearchContactInteractor)
    : MVIBasePresenter<SearchContactIntention, SearchContactViewState, SearchContactAction, SearchContactResult>(interactor) {

    /**
     * A new state is built on each read, with no items and an empty value.
     */
    override val defaultState
        get() = SearchContactViewState(emptyList(), MviValue.empty())

    override val lastStateIntention
        get() = SearchContactIntention.Clear

    override fun intentionToActionMapper(): (SearchContactIntention) -> SearchContactAction =
        { intention: SearchContactIntention ->
            when (intention) {
                is SearchContactIntention.Start -> SearchContactAction.Start
                is SearchContactIntention.Search -> SearchContactAction.Search(intention.keyword, intention.type)
                is SearchContactIntention.Clear -> SearchContactAction.Clear
                is SearchContactIntention.Select -> SearchContactAction.Select(intention.type, intention.result)
                is SearchContactIntention.Remove -> SearchContactAction.Remove(intention.keyword)
                is SearchContactIntention.Open -> SearchContactAction.Open(intention.item)
                is SearchContactIntention.Invite -> SearchContactAction.Invite(intention.id)
                is SearchContactIntention.Cancel -> SearchContactAction.Cancel(intention.id)
                is SearchContactIntention.Refresh -> SearchContactAction.Refresh(intention.keyword)
                is SearchContactIntention.Call -> SearchContactAction.Call(intention.seq)
            }
        }

    override fun stateReducer(): (SearchContactViewState, SearchContactResult) -> SearchContactViewState =
        { state: SearchContactViewState, result: SearchContactResult ->
            when (result) {
                is SearchContactResult.Success -> {
                    // Results replace the list instead of being appended, so only the latest
                    // search is shown. The value is emptied so that an earlier error does not stay
                    // on screen.
                    state.copy(items = result.items.filterNot {
                        // Ignored results are dropped before mapping, so five results with two
                        // ignored give three view models.
                        it is IgnoredSearchResult
                    }.map {
                        // The branches are tried in order. The first two call converters with the
                        // same name.
                        when (it) {
                            is BaseContactSearchResult -> it.toContactSearchViewModel(context)
                            is ContactSearchResult -> it.toContactSearchViewModel(context)
                            is ConversationMemberSearchResult -> it.toConversationMemberSearchViewModel(context)
                            is MessageSearchResult -> it.toMessageSearchViewModel(context)
                            is ConversationSearchResult -> it.toConversationSearchViewModel(context)
                        }
                    }, value = MviValue.empty())
                }
                is SearchContactResult.Error ->
                    state.copy(value = MviValue(SearchContactError(result.error, result.action)))
                is SearchContactResult.Reset ->
                    state.copy()
            }
        }

}
