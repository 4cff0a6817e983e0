/*
 * Builds screen state for the MVI chat summary screen. Intentions pass through unchanged as
 * actions to the base presenter, which is given the ChatUseCases interactor. Results that reach
 * stateReducer are folded into the previous state with copy. ChatNavigator turns the raw
 * conversations, chats and channels into list items, and it supplies the mute-related message
 * texts.
 */
package com.solvarel.home.chat.bl

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.email.prompt.EmailVerificationState
import com.solvarel.home.chat.ChatNavigator
import com.solvarel.home.chat.EmailVerificationHeader

class ChatSummaryPresenter constructor(interactor: ChatUseCases,
                                       private val viewModelConverter: ChatNavigator)
    : MVIBasePresenter<ChatSummaryIntention, ChatSummaryState, ChatSummaryAction, ChatSummaryResult>(interactor) {

    /**
     * Built fresh on each read: not loading, no message, no chats, no email banner and no empty
     * state yet.
     */
    override val defaultState: ChatSummaryState
        get() = ChatSummaryState(
                isLoading = false, message = null, items = emptyList(),
                extraItems = null, emptyStateInfo = null)

    /**
     * GetLastState is a ChatSummaryAction returned as an intention. That only type-checks because
     * actions are also intentions, the same fact the identity mapper relies on.
     */
    override val lastStateIntention: ChatSummaryIntention
        get() = ChatSummaryAction.GetLastState

    /**
     * The screen sends its actions as intentions, so each intention is its own action.
     */
    override fun intentionToActionMapper(): (ChatSummaryIntention) -> ChatSummaryAction = { it }

    /**
     * Each branch changes only the fields it names. For example, a DataResult replaces items and
     * the banner but keeps message and emptyStateInfo.
     */
    override fun stateReducer(): (ChatSummaryState, ChatSummaryResult) -> ChatSummaryState = { state, result ->
        when (result) {
            // The loading flag turns on only when no chats are shown yet, so a reload over an
            // existing list shows no loading state.
            ChatSummaryResult.LoadingStartedResult ->
                state.copy(isLoading = state.items.isEmpty())
            ChatSummaryResult.LoadedResult ->
                state.copy(isLoading = false)
            is ChatSummaryResult.DataResult -> {
                val emailVerificationType = result.emailVerificationState

                // The when has no else branch, so any new EmailVerificationState value must be
                // mapped here before this compiles.
                val emailVerificationBanner: EmailVerificationHeader? = when (emailVerificationType) {
                    EmailVerificationState.HIDE_EMAIL_VERIFICATION ->
                        null
                    EmailVerificationState.SHOW_EMAIL_VERIFICATION ->
                        EmailVerificationHeader.RequestEmailVerification
                    EmailVerificationState.EMAIL_VERIFICATION_SUCCESS ->
                        EmailVerificationHeader.EmailVerified
                }

                val chats = viewModelConverter.convert(result.conversations, result.chats, result.channels,
                        result.mainUser)

                // isLoading stays true only if it was already on and the new list is empty. For
                // example, true with 0 chats stays true, and true with 3 chats becomes false.
                state.copy(
                        isLoading = state.isLoading && chats.isEmpty(),
                        items = chats,
                        extraItems = emailVerificationBanner
                )
            }
            is ChatSummaryResult.UserStateResult ->
                state.copy(emptyStateInfo = EmptyStateInfo(result.contactsNotSynced, result.hasChats, result.hasFriends))
            // Returns the current state as it is, with no field changed.
            ChatSummaryResult.LastStateResult ->
                state
            is ChatSummaryResult.ChatMutedResult ->
                state.copy(message = viewModelConverter.getMuteChatText())
            is ChatSummaryResult.ChatUnmutedResult ->
                state.copy(message = viewModelConverter.getUnmuteChatText())
            is ChatSummaryResult.ChatMuteChangeFailedResult ->
                state.copy(message = viewModelConverter.getChatMuteChangeErrorText())
        }
    }
}
