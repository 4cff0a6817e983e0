/*
 * Turns the input box's action stream into results from one shared subscription split by type.
 * Draft changes use switchMap, so a newer draft cancels the pending check of an older one.
 * SendMessage and CropAndSend use concatMap, so sends run one at a time in order and none is
 * dropped. The draft is stored per chat JID and emptied after each successful send, and
 * sendTimeoutTrigger is told of every completed send. In InvalidDraftMessage the first flag means
 * too long and the second means blank, as the send and draft paths fill them.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.analytics.core.AnalyticsService
import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.chat.details.support.usecases.cws.CwsCacheDraftMessageUseCase
import com.solvarel.chat.details.support.usecases.cws.CwsSendMultimediaTextUseCase
import com.solvarel.chat.details.support.usecases.cws.CwsUserTypingUseCase
import com.solvarel.chat.details.usecases.IsMessageTooLongUseCase
import com.solvarel.chat.details.usecases.TruncateMessageUseCase
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.repositories.CwsConversationRepository
import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.providers.MessagingProvider
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The business side of the support chat's input box: restores and stores the draft, checks its
 * length, and sends it as a multimedia text message of the chat given by [chatInfo].
 */
class ChatInputInteractor(
        private val chatInfo: ChatInfo,
        private val analytics: AnalyticsService,
        private val scheduler: Scheduler,
        private val messagingProvider: MessagingProvider,
        private val messagesRepository: CwsMessagesRepository,
        private val conversationRepository: CwsConversationRepository,
        private val cacheDraftMessageUseCase: CwsCacheDraftMessageUseCase,
        private val truncateMessageUseCase: TruncateMessageUseCase,
        private val sendMultimediaTextUseCase: CwsSendMultimediaTextUseCase,
        private val isMessageTooLongUseCase: IsMessageTooLongUseCase,
        private val userTypingUseCase: CwsUserTypingUseCase,
        private val sendTimeoutTrigger: SendTimeoutTrigger
) : MVIInteractor<ChatInputAction, ChatInputResult> {

    private val bareJid: String
        get() = chatInfo.bareJid

    /**
     * CancelCrop reports a draft that is neither too long nor blank.
     */
    override fun actionProcessor(): ObservableTransformer<in ChatInputAction, out ChatInputResult> =
            ObservableTransformer { actions ->
                actions.publish { shared ->
                    Observable.merge(listOf(
                            shared.ofType(ChatInputAction.Initial::class.java).switchMap { initialState() },
                            shared.ofType(ChatInputAction.GetLastState::class.java).map(GetLastStateMapper),
                            shared.ofType(ChatInputAction.ConversationActive::class.java)
                                    .map { ConversationActiveMapper.toActiveChanged(it.isActive) },
                            shared.ofType(ChatInputAction.DraftMessageChanged::class.java)
                                    .switchMap { draftMessageChanged(it.text) },
                            shared.ofType(ChatInputAction.SendMessage::class.java).concatMap { send(it.text) },
                            shared.ofType(ChatInputAction.CropAndSend::class.java).concatMap { cropAndSend(it.text) },
                            shared.ofType(ChatInputAction.CancelCrop::class.java)
                                    .map { ChatInputResult.InvalidDraftMessage(false, false) },
                            shared.ofType(ChatInputAction.Clear::class.java).map { ChatInputResult.Cleared }
                    ))
                }
            }

    /**
     * The stored draft with its length check, then whether the conversation is (still) active.
     */
    private fun initialState(): Observable<ChatInputResult> {
        // A draft with no text and a failed read both start as an empty string.
        val draft = messagesRepository.getDraftMessage(bareJid)
                .map { it.text ?: "" }
                .onErrorReturnItem("")
        // Takes only the first connection state; if none arrives or the read fails, Disconnected
        // is used.
        val assistanceState = messagingProvider.connectionState()
                .first(ConnectionState.Disconnected)
                .onErrorReturnItem(ConnectionState.Disconnected)
        // Waits for both the draft and the state, then checks the draft's length before building
        // InitialState.
        val initial = draft.zipWith(assistanceState, io.reactivex.functions.BiFunction<String, ConnectionState, Pair<String, ConnectionState>> { text, state -> text to state })
                .flatMap { (text, state) ->
                    isMessageTooLongUseCase.execute(text)
                            .map<ChatInputResult> { ChatInputResult.InitialState(text, it, state) }
                }
                .toObservable()
        // Errors here end only this part, quietly; distinctUntilChanged reports each change of
        // activity once.
        val active = conversationRepository.observeConversation(bareJid)
                .map(ActiveConversationFilter)
                .distinctUntilChanged()
                .map<ChatInputResult>(ConversationActiveMapper)
                .onErrorResumeNext(Observable.empty())
        // concatWith keeps InitialState first: activity changes are followed only after it has
        // been emitted.
        return initial.concatWith(active).subscribeOn(scheduler)
    }

    /**
     * Stores the new draft, tells the chat the user is typing and reports whether it can be sent.
     */
    private fun draftMessageChanged(text: CharSequence): Observable<ChatInputResult> =
            cacheDraftMessageUseCase.execute(bareJid, text)
                    .onErrorComplete()
                    .andThen(userTypingUseCase.execute())
                    .andThen(isMessageTooLongUseCase.execute(text))
                    .map<ChatInputResult> { ChatInputResult.InvalidDraftMessage(it, text.isBlank()) }
                    .toObservable()
                    .subscribeOn(scheduler)

    /**
     * A blank text is not sent; a too long one is reported so that the view offers to crop it.
     */
    private fun send(text: String): Observable<ChatInputResult> {
        // The blank check runs first, so e.g. "   " is reported as blank with no length check and
        // no send.
        if (text.isBlank()) {
            return Observable.just(ChatInputResult.InvalidDraftMessage(false, true))
        }
        return isMessageTooLongUseCase.execute(text)
                .flatMapObservable { tooLong ->
                    if (tooLong) {
                        // Too long: nothing is sent and the draft is kept.
                        Observable.just<ChatInputResult>(ChatInputResult.InvalidDraftMessage(true, false))
                    } else {
                        // Order matters. After the send succeeds, the stored draft is emptied (its
                        // error ignored), then the timeout trigger fires, then MessageSent and
                        // Cleared follow. If the send fails, none of these happen and the error
                        // goes to MessageTooLongErrorMapper.
                        sendMultimediaTextUseCase.execute(bareJid, text)
                                .andThen(cacheDraftMessageUseCase.execute(bareJid, "").onErrorComplete())
                                .doOnComplete { sendTimeoutTrigger.messageSended() }
                                .andThen(Observable.just<ChatInputResult>(
                                        ChatInputResult.MessageSent(isActive = true, isSendEnabled = false),
                                        ChatInputResult.Cleared))
                    }
                }
                .onErrorResumeNext(MessageTooLongErrorMapper)
                .subscribeOn(scheduler)
    }

    /**
     * The truncated text goes back through send, so it gets the same blank and length checks as a
     * typed message.
     */
    private fun cropAndSend(text: String): Observable<ChatInputResult> =
            truncateMessageUseCase.execute(text)
                    .flatMapObservable { send(it.toString()) }
                    .subscribeOn(scheduler)
}
