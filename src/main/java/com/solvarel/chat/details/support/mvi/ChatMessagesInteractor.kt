/*
 * Turns the message list's actions into results. The incoming actions are shared once and split by
 * type, and each kind feeds its own stream; these are merged back into one result stream, and
 * actions of other types yield no result. Loading is switched, so a new LoadMessages drops the
 * previous row stream, while replies and resends are concatenated and so run one at a time, in
 * order. The selection lives in SupportInitialState, which the row stream also observes. A sent
 * reply pings SendTimeoutTrigger, which feeds the rows as well, so both reach the view through the
 * rows rather than through their own results.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.chat.details.support.ChatWithSupportRouter
import com.solvarel.chat.details.support.messages.MessagesTransformer
import com.solvarel.chat.details.support.usecases.cws.CwsMarkAllMessagesAsReadUseCase
import com.solvarel.chat.details.support.usecases.cws.CwsResendMessageUseCase
import com.solvarel.chat.details.support.usecases.cws.CwsSendQuickResponseReplyUseCase
import com.solvarel.chat.interactors.ShowLocalNotificationUseCase
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.common.mvi.MviValue
import com.solvarel.content.repositories.cache.ContentCache
import com.solvarel.repositories.CwsConversationRepository
import com.solvarel.repositories.CwsMessagesRepository
import com.solvarel.repositories.entities.ConversationModel
import com.solvarel.repositories.entities.Message
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.Function4

/**
 * The business side of the support chat's message list: the stored messages of the chat as rows,
 * marked as read as they arrive, the selection shared with the toolbar, and the replies and resends
 * the rows ask for.
 */
class ChatMessagesInteractor(
        private val chatInfo: ChatInfo,
        private val router: ChatWithSupportRouter,
        private val scheduler: Scheduler,
        private val messagesRepository: CwsMessagesRepository,
        private val conversationRepository: CwsConversationRepository,
        private val contentCache: ContentCache,
        private val sendQuickResponseReplyUseCase: CwsSendQuickResponseReplyUseCase,
        private val markAllMessagesAsReadUseCase: CwsMarkAllMessagesAsReadUseCase,
        private val resendMessageUseCase: CwsResendMessageUseCase,
        private val showLocalNotificationUseCase: ShowLocalNotificationUseCase,
        private val messagesTransformer: MessagesTransformer,
        private val searchNavigator: CwsSearchNavigator,
        private val supportState: SupportInitialState,
        private val sendTimeoutTrigger: SendTimeoutTrigger
) : MVIInteractor<ChatMessagesAction, ChatMessagesResult> {

    /**
     * Read from chatInfo on every access, not cached.
     */
    private val bareJid: String
        get() = chatInfo.bareJid

    /**
     * publish subscribes to the actions once and hands every action to each ofType branch, so the
     * branches share one upstream subscription.
     */
    override fun actionProcessor(): ObservableTransformer<in ChatMessagesAction, out ChatMessagesResult> =
            ObservableTransformer { actions ->
                actions.publish { shared ->
                    Observable.merge(listOf(
                            shared.ofType(ChatMessagesAction.LoadMessages::class.java).switchMap { loadMessages() },
                            shared.ofType(ChatMessagesAction.Refresh::class.java).switchMap {
                                // Emits Refreshing and then Refreshed at once; no work is done
                                // between the two.
                                Observable.just(ChatMessagesResult.Refreshing, ChatMessagesResult.Refreshed)
                            },
                            shared.ofType(ChatMessagesAction.MessageSent::class.java).concatMap { reply(it.text) },
                            shared.ofType(ChatMessagesAction.Resend::class.java).concatMap { resend(it.id) },
                            shared.ofType(ChatMessagesAction.Select::class.java).map {
                                // Updates the shared selection. Its subject emits the new set,
                                // which the combineLatest in loadMessages picks up to rebuild the
                                // rows with the new selection, as long as a load stream is
                                // subscribed.
                                supportState.toggleSelection(it.id)
                                // The new rows arrive through the load stream, so this branch
                                // reports nothing itself.
                                ChatMessagesResult.Unchanged
                            },
                            shared.ofType(ChatMessagesAction.PageChanged::class.java).map {
                                // Pages are counted from zero. With total 3, page 0 gives first
                                // true and last false, and page 2 gives first false and last true.
                                // With total 1, page 0 is both first and last.
                                ChatMessagesResult.PagesChanged(it.total, it.page <= 0, it.page >= it.total - 1)
                            }
                    ))
                }
            }

    /**
     * The rows for the stored messages, made again whenever the messages, the conversation, the
     * selection or a send timeout change. New messages are marked as read.
     */
    private fun loadMessages(): Observable<ChatMessagesResult> {
        // combineLatest emits nothing until each of the four sources has emitted once; after that,
        // any emission rebuilds the rows with the latest values of the others. concatMap marks all
        // messages as read before passing each result on, and keeps results in order. A failed
        // marking is dropped by onErrorComplete, so it never stops the rows.
        val rows = Observable.combineLatest(
                messagesRepository.observeMessages(bareJid),
                conversationRepository.observeConversation(bareJid),
                supportState.observeSelectedIds(),
                sendTimeoutTrigger.observeTriggers(),
                Function4<List<Message>, ConversationModel, Set<Long>, Unit, ChatMessagesResult> { messages, conversation, selectedIds, _ ->
                    ChatMessagesResult.MessagesChanged(messagesTransformer(messages, searchNavigator, conversation, selectedIds))
                })
                .concatMap { result ->
                    markAllMessagesAsReadUseCase.execute(bareJid)
                            .onErrorComplete()
                            .andThen(Observable.just(result))
                }
        // Loading(null, false) goes out first, so the view shows loading before the first rows.
        // Any error in the row stream becomes one Loading that carries the error, with the hint
        // visible, and then the stream ends. Another LoadMessages is needed to start it again.
        return Observable.just<ChatMessagesResult>(ChatMessagesResult.Loading(null, false))
                .concatWith(rows)
                .onErrorReturn { ChatMessagesResult.Loading(MviValue(it), true) }
                .subscribeOn(scheduler)
    }

    /** A quick response button's text is sent as the user's reply. */
    private fun reply(text: String): Observable<ChatMessagesResult> =
            sendQuickResponseReplyUseCase.execute(bareJid, text, null)
                    .doOnComplete { sendTimeoutTrigger.messageSended() }
                    .andThen(Observable.just<ChatMessagesResult>(ChatMessagesResult.Unchanged))
                    .onErrorReturnItem(ChatMessagesResult.Unchanged)
                    .subscribeOn(scheduler)

    /** A failed outgoing message is sent again. */
    private fun resend(id: Long): Observable<ChatMessagesResult> =
            resendMessageUseCase.execute(listOf(id))
                    .andThen(Observable.just<ChatMessagesResult>(ChatMessagesResult.Unchanged))
                    .onErrorReturnItem(ChatMessagesResult.Unchanged)
                    .subscribeOn(scheduler)
}
