package com.solvarel.home.chat.bl

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.email.prompt.EmailVerificationState
import com.solvarel.home.chat.ChatNavigator
import com.solvarel.home.chat.EmailVerificationHeader

class ChatSummaryPresenter constructor(interactor: ChatSummaryInteractor,
                                       private val viewModelConverter: ChatNavigator)
    : MVIBasePresenter<ChatSummaryIntention, ChatSummaryState, ChatSummaryAction, ChatSummaryResult>(interactor) {

    /**
     * Built fresh on each read: not loading, nothing to open, no chats, no email banner and no
     * call banner.
     */
    override val defaultState: ChatSummaryState
        get() = ChatSummaryState(
                isLoading = false, chatToOpen = null, allChats = emptyList(),
                emailVerification = null, call = null)

    override val lastStateIntention: ChatSummaryIntention
        get() = ChatSummaryIntention.Initial

    /**
     * Each intention maps one-to-one to an action. Offer is flattened into plain fields, and its
     * content type comes from getOfferType.
     */
    override fun intentionToActionMapper(): (ChatSummaryIntention) -> ChatSummaryAction = {
        when (it) {
            ChatSummaryIntention.Refresh -> ChatSummaryAction.Refresh
            ChatSummaryIntention.Open -> ChatSummaryAction.Open
            is ChatSummaryIntention.Select -> ChatSummaryAction.Select(it.chatId)
            is ChatSummaryIntention.Rename -> ChatSummaryAction.Rename(it.chatId, it.name)
            is ChatSummaryIntention.Dismiss -> ChatSummaryAction.Dismiss(it.chatId)
            is ChatSummaryIntention.Pin -> ChatSummaryAction.Pin(it.chatId)
            is ChatSummaryIntention.Delete -> ChatSummaryAction.Delete(it.chatId)
            is ChatSummaryIntention.Mute -> ChatSummaryAction.Mute(it.chatId)
            is ChatSummaryIntention.Move -> ChatSummaryAction.Move(it.chatId, it.position)
            is ChatSummaryIntention.Archive -> ChatSummaryAction.Archive(it.chatId)
            is ChatSummaryIntention.Offer -> ChatSummaryAction.Offer(
                    it.offerViewModel.id,
                    it.offerViewModel.title,
                    it.offerViewModel.description,
                    getOfferType(it.offerViewModel),
                    it.position
            )
            ChatSummaryIntention.Initial -> ChatSummaryAction.Initial
            ChatSummaryIntention.Retry -> ChatSummaryAction.Retry
            ChatSummaryIntention.Tap -> ChatSummaryAction.Tap
            ChatSummaryIntention.Hide -> ChatSummaryAction.Hide
            ChatSummaryIntention.Noop -> ChatSummaryAction.Noop
        }
    }

    override fun stateReducer(): (ChatSummaryState, ChatSummaryResult) -> ChatSummaryState = { state, result ->
        when (result) {
            // The spinner shows only when no chats are on screen yet. A reload over an existing
            // list keeps the list visible without a spinner.
            ChatSummaryResult.Loading ->
                state.copy(isLoading = state.allChats.isEmpty())
            ChatSummaryResult.Idle ->
                state.copy(isLoading = false)
            is ChatSummaryResult.ChatsLoaded -> {
                val emailVerificationType = result.emailVerificationState

                // Exhaustive over the enum, so a new EmailVerificationState value will not compile
                // until it gets a banner mapping.
                val emailVerificationBanner: EmailVerificationHeader? = when (emailVerificationType) {
                    EmailVerificationState.HIDE_EMAIL_VERIFICATION ->
                        null
                    EmailVerificationState.SHOW_EMAIL_VERIFICATION ->
                        EmailVerificationHeader.RequestEmailVerification
                    EmailVerificationState.EMAIL_VERIFICATION_SUCCESS ->
                        EmailVerificationHeader.EmailVerified
                }

                val chats = viewModelConverter.convertChats(result.chats, result.users, result.channels,
                        result.offers)

                // Loading stays on only if it was already on and the converted list is empty. Any
                // non-empty list clears it.
                state.copy(
                        isLoading = state.isLoading && chats.isEmpty(),
                        allChats = chats,
                        emailVerification = emailVerificationBanner
                )
            }
            is ChatSummaryResult.ChannelSelected ->
                state.copy(chatToOpen = ChannelData(result.channelId, result.title, result.imageUrl))
            // Returns the same state instance, so the state itself is unchanged.
            ChatSummaryResult.NoChange ->
                state
            is ChatSummaryResult.BannerA ->
                state.copy(call = viewModelConverter.callForBannerA())
            is ChatSummaryResult.BannerB ->
                state.copy(call = viewModelConverter.callForBannerB())
            is ChatSummaryResult.BannerC ->
                state.copy(call = viewModelConverter.callForBannerC())
            // Clears only the call banner. Chats and the email banner are kept.
            ChatSummaryResult.Dismiss ->
                state.copy(call = null)
        }
    }
}
