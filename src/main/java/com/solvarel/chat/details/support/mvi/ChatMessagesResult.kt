package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.details.support.models.CwsContainerViewModel
import com.solvarel.common.mvi.MviValue

/**
 * What the support chat's messages interactor reports back; ChatMessagesPresenter folds each into
 * the list state.
 */
sealed class ChatMessagesResult {

    object Unchanged : ChatMessagesResult()

    data class Loading(val error: MviValue<Throwable>?, val isHintVisible: Boolean) : ChatMessagesResult()

    data class PagesChanged(val count: Int, val isFirstPage: Boolean, val isLastPage: Boolean) : ChatMessagesResult()

    object Refreshing : ChatMessagesResult()

    object Refreshed : ChatMessagesResult()

    /** The rows to show, from the welcome message to the closing one. */
    data class MessagesChanged(val messages: List<CwsContainerViewModel>) : ChatMessagesResult()
}
