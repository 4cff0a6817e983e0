package com.solvarel.chat.details.search.mvi

import com.solrevik.button.db.model.MessageItem
import com.solvarel.chat.details.chat.mvi.SavingMediaState
import com.solvarel.common.mvi.MviValue

/**
 * What ChatSearchLayout renders. The MviValue fields are one-off events, read once per state.
 * [matchedTexts] and [matchedPositions] are the date section headers of [messages] and the
 * positions they start at; [counters] holds the positions of the messages matching [searchQuery],
 * [highlightedPosition] the one shown (-1: none).
 */
data class ChatSearchState(
        val searchInputText: MviValue<CharSequence> = MviValue.empty(),
        val searchQuery: CharSequence = "",
        val isForwardNavigationEnabled: Boolean = false,
        val isBackwardNavigationEnabled: Boolean = false,
        val isSearchResultEmpty: Boolean = false,
        val counterText: String = "",
        val compactSpacing: MviValue<Boolean> = MviValue.empty(),
        val cancelled: MviValue<Boolean> = MviValue.empty(),
        val messagesForwarded: MviValue<Boolean> = MviValue.empty(),
        val savingMediaState: MviValue<SavingMediaState> = MviValue.empty(),
        val messagesChanged: MviValue<Boolean> = MviValue.empty(),
        val messages: List<MessageItem> = emptyList(),
        val matchedTexts: List<String> = emptyList(),
        val matchedPositions: List<Int> = emptyList(),
        val counters: List<Int> = emptyList(),
        val highlightedPosition: Int = -1,
        val selectedMessages: List<Long> = emptyList(),
        val isCopyEnabled: Boolean = false,
        val isForwardEnabled: Boolean = false,
        val isDeleteEnabled: Boolean = false,
        val isSaveEnabled: Boolean = false)
