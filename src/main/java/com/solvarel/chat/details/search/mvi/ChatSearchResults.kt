package com.solvarel.chat.details.search.mvi

import com.solrevik.button.db.model.MessageItem

/** What ChatSearchInteractor reports; ChatSearchPresenter reduces each one into a ChatSearchState. */
sealed class ChatSearchResults {

    /** The screen opened with [text] as its query. */
    data class Loading(val text: CharSequence) : ChatSearchResults()

    /**
     * The messages of the chat ([dates], in list order) searched for [query]: [ids] are the
     * positions of the matches, [count] the one highlighted (-1: none) and [total] how many there
     * are. [isNewList] is true when [dates] is a new list of messages.
     */
    data class Search(val dates: List<MessageItem>,
                      val query: CharSequence,
                      val ids: List<Int>,
                      val count: Int,
                      val total: Int,
                      val hasNext: Boolean,
                      val hasPrev: Boolean,
                      val isNewList: Boolean) : ChatSearchResults() {
        val isEmpty: Boolean
            get() = query.isNotEmpty() && ids.isEmpty()
    }

    /** The highlight moved to [currentPage], the [index]-th of [total] matches. */
    data class PageLoaded(val currentPage: Int,
                          val index: Int,
                          val total: Int,
                          val hasNext: Boolean,
                          val hasPrev: Boolean) : ChatSearchResults()

    /** The selected messages and what can be done with them. */
    data class Updated(val selected: List<Long>,
                       val isCopyEnabled: Boolean,
                       val isForwardEnabled: Boolean,
                       val isDeleteEnabled: Boolean,
                       val isSaveEnabled: Boolean) : ChatSearchResults()

    /** Nothing to show (the action only navigated or stopped something). */
    object Reset : ChatSearchResults()

    object InProgress : ChatSearchResults()

    object Failed : ChatSearchResults()

    object Success : ChatSearchResults()

    /** An action on the selection was given up. */
    object Dialog : ChatSearchResults()

    /** The selected messages were handed to the forward screen. */
    object Toast : ChatSearchResults()
}
