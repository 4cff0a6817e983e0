/*
 * Maps chat message list intentions one-to-one onto actions, passing ids, text, loaded messages
 * and page numbers through, and reduces the interactor's results into ChatMessagesState. The
 * reducer copies the previous state and overwrites only the fields each result carries. For
 * example, a PagesChanged result leaves the message list and the loading flags untouched.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class ChatMessagesPresenter constructor(interactor: ChatMessagesInteractor) :
    MVIBasePresenter<ChatMessagesIntention, ChatMessagesState, ChatMessagesAction, ChatMessagesResult>(interactor) {

    override val defaultState: ChatMessagesState
        get() = ChatMessagesState()

    /**
     * Refresh serves as the last-state intention, so it goes through the mapper like any other
     * intention and becomes ChatMessagesAction.Refresh.
     */
    override val lastStateIntention: ChatMessagesIntention
        get() = ChatMessagesIntention.Refresh

    override fun intentionToActionMapper(): (intention: ChatMessagesIntention) -> ChatMessagesAction =
        { intention ->
            when (intention) {
                is ChatMessagesIntention.LoadMessages -> ChatMessagesAction.LoadMessages
                is ChatMessagesIntention.Refresh -> ChatMessagesAction.Refresh
                is ChatMessagesIntention.ScrollToBottom -> ChatMessagesAction.ScrollToBottom
                is ChatMessagesIntention.Retry -> ChatMessagesAction.Retry
                is ChatMessagesIntention.MessagesLoaded -> ChatMessagesAction.MessagesLoaded(intention.messages)
                is ChatMessagesIntention.MessageSent -> ChatMessagesAction.MessageSent(intention.text)
                is ChatMessagesIntention.MessageDeleted -> ChatMessagesAction.MessageDeleted(intention.id)
                is ChatMessagesIntention.Typing -> ChatMessagesAction.Typing
                is ChatMessagesIntention.Pause -> ChatMessagesAction.Pause
                is ChatMessagesIntention.Resume -> ChatMessagesAction.Resume
                is ChatMessagesIntention.PageChanged -> ChatMessagesAction.PageChanged(intention.page, intention.total)
                is ChatMessagesIntention.Dismiss -> ChatMessagesAction.Dismiss
                is ChatMessagesIntention.Select -> ChatMessagesAction.Select(intention.id)
                is ChatMessagesIntention.Resend -> ChatMessagesAction.Resend(intention.id)
            }
        }

    /**
     * Unchanged hands back the same prevState instance. Loading sets isLoading to true and takes
     * error and isHintVisible straight from the result, replacing any earlier values.
     * MessagesChanged swaps in the whole list rather than merging it.
     */
    override fun stateReducer(): (prevState: ChatMessagesState, result: ChatMessagesResult) -> ChatMessagesState =
        { prevState, result ->
            when (result) {
                is ChatMessagesResult.Unchanged -> prevState
                is ChatMessagesResult.Loading -> prevState.copy(
                    isLoading = MviValue(true),
                    error = result.error,
                    isHintVisible = result.isHintVisible
                )
                is ChatMessagesResult.PagesChanged -> prevState.copy(
                    count = result.count,
                    isFirstPage = result.isFirstPage,
                    isLastPage = result.isLastPage
                )
                // Refreshing and Refreshed are matched by equality, not with is, and only toggle
                // isRefreshing to true and then false. The messages, the page fields and isLoading
                // are kept as they were.
                ChatMessagesResult.Refreshing -> prevState.copy(isRefreshing = true)
                ChatMessagesResult.Refreshed -> prevState.copy(isRefreshing = false)
                is ChatMessagesResult.MessagesChanged -> prevState.copy(messages = result.messages)
            }
        }
}
