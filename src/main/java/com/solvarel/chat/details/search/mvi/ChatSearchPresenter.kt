package com.solvarel.chat.details.search.mvi

import com.solvarel.chat.details.chat.DateSectionsGenerator
import com.solvarel.chat.details.chat.mvi.SavingMediaState
import com.solvarel.chat.details.search.SearchCounterConverter
import com.solvarel.chat.details.search.mvi.ChatSearchActions.*
import com.solvarel.chat.details.search.mvi.ChatSearchIntentions.*
import com.solvarel.chat.details.search.mvi.ChatSearchResults.*
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.jaldatro.common.logging.Logger

/**
 * The interactor is only handed to the base class and is not kept as a property here.
 */
class ChatSearchPresenter(
        interactor: ChatSearchInteractor,
        private val dateSectionsGenerator: DateSectionsGenerator,
        private val searchCounterConverter: SearchCounterConverter)
    : MVIBasePresenter<ChatSearchIntentions, ChatSearchState, ChatSearchActions, ChatSearchResults>(interactor){

    /**
     * The getter builds a new ChatSearchState on every read, so no default instance is shared.
     */
    override val defaultState: ChatSearchState
        get() = ChatSearchState()

    override val lastStateIntention: ChatSearchIntentions
        get() = INTENTION_OPEN

    /**
     * The when is an expression with no else branch, so every intention must map to an action or
     * this will not compile.
     */
    override fun intentionToActionMapper() = { intention: ChatSearchIntentions ->
        Logger.withTag("ChatSearchPresenter").debug("Intention is ${intention.javaClass.simpleName}")
        when (intention) {
            INTENTION_CLOSE -> ACTION_CLOSE
            INTENTION_OPEN -> ACTION_OPEN
            INTENTION_RETRY -> ACTION_RETRY
            is Query -> ACTION_QUERY(intention.value)
            INTENTION_CLEAR -> ACTION_CLEAR_QUERY
            INTENTION_NEXT -> ACTION_NEXT
            is Select -> ACTION_SELECT(intention.value)
            INTENTION_PREV -> ACTION_PREV
            is Page -> ACTION_PAGE(intention.value)
            INTENTION_UP -> ACTION_UP
            INTENTION_DOWN -> ACTION_DOWN
            INTENTION_SUBMIT -> ACTION_SUBMIT
            INTENTION_CANCEL -> ACTION_CANCEL
            INTENTION_DENY -> ACTION_DENY
            is Share -> ACTION_SHARE(intention.value)
            is Delete -> ACTION_DELETE(intention.value)
            is Edit -> ACTION_EDIT(intention.value)
            is Copy -> ACTION_COPY(intention.value)
        }
    }

    /**
     * Each result yields a fresh copy of the previous state; the same exhaustiveness rule forces
     * every new result type to be handled here.
     */
    override fun stateReducer() = { state: ChatSearchState, result: ChatSearchResults ->
        Logger.withTag("ChatSearchPresenter").debug("Result is ${result.javaClass.simpleName}. Body: $result")
        when(result){
            is Loading -> state.copy(
                    loading = MviValue( value = result.isLoading ),
                    queryText = MviValue( value = result.text ))
            is ChatSearchResults.ShowError -> state.copy( error = MviValue( value = true ))
            is Reset -> state.copy()
            is Search -> {
                // The counter pairs the number of returned ids with result.total, e.g. current = 3
                // and total = 10.
                val builder = state.copy(
                        empty = result.isEmpty,
                        error = MviValue( value = true ),
                        headers = result.dates,
                        query = result.query,
                        counter = searchCounterConverter.convert(
                                current = result.ids.size,
                                total = result.total),
                        typing = result.ids,
                        page = result.count,
                        hasNext = result.hasNext,
                        hasPrev = result.hasPrev )
                // Date and sections come from the generator fed with result.dates, so they are
                // applied in a second copy over the state built above.
                val dateSections = dateSectionsGenerator.generate(result.dates)
                builder.copy(  date = dateSections.visibilityDates, sections = dateSections.visibilityGroups)
            }
            is PageLoaded -> state.copy(
                    page = result.currentPage,
                    counter = searchCounterConverter.convert(
                            current = result.pages.size,
                            total = result.total),
                    hasNext = result.hasNext,
                    hasPrev = result.hasPrev )
            is Updated -> state.copy(
                    open = result.isFirstPage,
                    loadMore = result.isLastPage,
                    update = result.title,
                    subtitle = result.subtitle,
                    footer = result.footer)
            // These three results map one-to-one onto SavingMediaState values in openMedia.
            InProgress -> state.copy( openMedia = MviValue( value = SavingMediaState.IN_PROGRESS ))
            Failed -> state.copy( openMedia = MviValue( value = SavingMediaState.FAILED ))
            Success -> state.copy( openMedia = MviValue( value = SavingMediaState.SUCCESS ))
            Dialog -> state.copy( dialog = MviValue( value = true ))
            Toast -> state.copy( toast = MviValue( value = true ))
        }
    }
}
