/*
 * Maps chat-search intentions from the view to actions for the interactor, and folds the
 * interactor's results back into a ChatSearchState. MVIBasePresenter receives the interactor and
 * runs the cycle. This class supplies the default state, the intention tied to the last state, the
 * mapping function and the reducer. Every reducer branch builds the next state with copy, so
 * fields a result does not touch keep their previous values.
 */
package com.solvarel.chat.details.search.mvi

import com.solvarel.chat.details.chat.DateSectionsGenerator
import com.solvarel.chat.details.chat.mvi.SavingMediaState
import com.solvarel.chat.details.search.SearchCounterConverter
import com.solvarel.chat.details.search.mvi.ChatSearchIntentions.*
import com.solvarel.chat.details.search.mvi.ChatSearchResults.*
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.jaldatro.common.logging.Logger

/**
 * The interactor goes straight to the base class. dateSectionsGenerator is used only for Search
 * results, while searchCounterConverter formats the counter text for both Search and PageLoaded.
 */
class ChatSearchPresenter(
        interactor: ChatSearchInteractor,
        private val dateSectionsGenerator: DateSectionsGenerator,
        private val searchCounterConverter: SearchCounterConverter)
    : MVIBasePresenter<ChatSearchIntentions, ChatSearchState, ChatSearchActions, ChatSearchResults>(interactor){

    /**
     * This is a getter, so every read builds a fresh ChatSearchState instead of sharing one
     * instance.
     */
    override val defaultState: ChatSearchState
        get() = ChatSearchState()

    override val lastStateIntention: ChatSearchIntentions
        get() = Initial

    /**
     * Each intention maps to the action of the same name, and those carrying data pass their
     * single field along unchanged. The when is the lambda's value and has no else branch, so a
     * new intention type needs its own branch here.
     */
    override fun intentionToActionMapper() = { intention: ChatSearchIntentions ->
        Logger.withTag("ChatSearchPresenter").debug("Intention is ${intention.javaClass.simpleName}")
        when (intention) {
            BackPressed -> ChatSearchActions.BackPressed
            Initial -> ChatSearchActions.Initial
            ViewDetached -> ChatSearchActions.ViewDetached
            is SearchTextChanged -> ChatSearchActions.SearchTextChanged(intention.text)
            ActionModeFinished -> ChatSearchActions.ActionModeFinished
            NavigateForward -> ChatSearchActions.NavigateForward
            is ToggleMessageSelection -> ChatSearchActions.ToggleMessageSelection(intention.messageId)
            NavigateBackward -> ChatSearchActions.NavigateBackward
            is OpenFile -> ChatSearchActions.OpenFile(intention.messageId)
            is OpenMedia -> ChatSearchActions.OpenMedia(intention.messageId)
            is OpenAttachment -> ChatSearchActions.OpenAttachment(intention.messageId)
            SaveSelected -> ChatSearchActions.SaveSelected
            OpenContent -> ChatSearchActions.OpenContent
            is OpenOffer -> ChatSearchActions.OpenOffer(intention.offerId)
            is ForwardSelected -> ChatSearchActions.ForwardSelected(intention.viewId)
            DeleteSelected -> ChatSearchActions.DeleteSelected
            CopySelected -> ChatSearchActions.CopySelected
        }
    }

    /**
     * Search and PageLoaded both set highlightedPosition and the navigation flags. PageLoaded
     * counts from result.index + 1, so index 0 shows as match 1 of result.total.
     */
    override fun stateReducer() = { state: ChatSearchState, result: ChatSearchResults ->
        Logger.withTag("ChatSearchPresenter").debug("Result is ${result.javaClass.simpleName}. Body: $result")
        when(result){
            is Loading -> state.copy(
                    compactSpacing = MviValue( value = false ),
                    searchInputText = MviValue( value = result.text ))
            is Search -> {
                // The counter pairs the highlighted match's number with result.total, e.g. current
                // = 3 and total = 10.
                val builder = state.copy(
                        isSearchResultEmpty = result.isEmpty,
                        messagesChanged = MviValue( value = result.isNewList ),
                        messages = result.dates,
                        searchQuery = result.query,
                        counterText = searchCounterConverter.convert(
                                current = result.ids.indexOf(result.count) + 1,
                                total = result.total),
                        counters = result.ids,
                        highlightedPosition = result.count,
                        isForwardNavigationEnabled = result.hasNext,
                        isBackwardNavigationEnabled = result.hasPrev )
                // In the builder above, current is the index of result.count in result.ids plus
                // one: ids [4, 9, 15] with count 9 gives 2, and a count absent from ids gives 0.
                // The date sections are generated from the same result.dates that became messages.
                val dateSections = dateSectionsGenerator.generate(result.dates)
                // A second copy fills matchedTexts and matchedPositions from the generated
                // sections' visibilityDates and visibilityGroups.
                builder.copy(  matchedTexts = dateSections.visibilityDates, matchedPositions = dateSections.visibilityGroups)
            }
            is PageLoaded -> state.copy(
                    highlightedPosition = result.currentPage,
                    counterText = searchCounterConverter.convert(
                            current = result.index + 1,
                            total = result.total),
                    isForwardNavigationEnabled = result.hasNext,
                    isBackwardNavigationEnabled = result.hasPrev )
            is Updated -> state.copy(
                    selectedMessages = result.selected,
                    isCopyEnabled = result.isCopyEnabled,
                    isForwardEnabled = result.isForwardEnabled,
                    isDeleteEnabled = result.isDeleteEnabled,
                    isSaveEnabled = result.isSaveEnabled)
            // Returns an equal copy in which no field changes.
            Reset -> state.copy()
            // These three results map one-to-one onto SavingMediaState values in savingMediaState.
            InProgress -> state.copy( savingMediaState = MviValue( value = SavingMediaState.IN_PROGRESS ))
            Failed -> state.copy( savingMediaState = MviValue( value = SavingMediaState.FAILED ))
            Success -> state.copy( savingMediaState = MviValue( value = SavingMediaState.SUCCESS ))
            // Dialog and Toast each set one flag to true, cancelled and messagesForwarded
            // respectively, and change nothing else.
            Dialog -> state.copy( cancelled = MviValue( value = true ))
            Toast -> state.copy( messagesForwarded = MviValue( value = true ))
        }
    }
}
