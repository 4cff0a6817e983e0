/*
 * Turns the toolbar's action stream into results. The stream is shared once and split by type, and
 * only the Start and GetLastState branches can emit; ClearAllSelections, Forward, Delete and
 * Detached run side effects and emit nothing, and any other action has no branch and is dropped.
 * The selection lives in SupportInitialState: forward and delete read and clear it while start
 * observes it, so their changes reach the view through start's stream. Start, Forward, Delete and
 * Detached use switchMap, so a repeat of one cancels that action's earlier run.
 */
package com.solvarel.chat.details.support.mvi

import com.solvarel.chat.chatinfo.ChatInfo
import com.solvarel.chat.details.support.ChatWithSupportRouter
import com.solvarel.chat.details.support.usecases.cws.CwsDeleteMessagesUseCase
import com.solvarel.chat.details.support.usecases.cws.CwsResendMessageUseCase
import com.solvarel.chat.details.support.usecases.cws.CwsStopTypingUseCase
import com.solvarel.chat.details.usecases.ClearChatMessageNotificationsUseCase
import com.solvarel.chat.interactors.ChatCreationUseCase
import com.solvarel.common.mvi.MVIInteractor
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The business side of the support chat's toolbar: creates the chat's conversation when needed,
 * gives its title and avatar, counts the selected messages and forwards or deletes them.
 */
class ChatInfoInteractor(
        private val chatInfo: ChatInfo,
        private val router: ChatWithSupportRouter,
        private val scheduler: Scheduler,
        private val chatInfoProvider: ChatInfoProvider,
        private val clearChatMessageNotificationsUseCase: ClearChatMessageNotificationsUseCase,
        private val stopTypingUseCase: CwsStopTypingUseCase,
        private val resendMessageUseCase: CwsResendMessageUseCase,
        private val deleteMessagesUseCase: CwsDeleteMessagesUseCase,
        private val supportState: SupportInitialState,
        private val chatCreationUseCase: ChatCreationUseCase
) : MVIInteractor<ChatInfoAction, ChatInfoResult> {

    /**
     * publish gives every ofType branch one shared subscription to the actions instead of one
     * each.
     */
    override fun actionProcessor(): ObservableTransformer<in ChatInfoAction, out ChatInfoResult> =
            ObservableTransformer { actions ->
                actions.publish { shared ->
                    Observable.merge(listOf(
                            shared.ofType(ChatInfoAction.Start::class.java).switchMap { start() },
                            shared.ofType(ChatInfoAction.GetLastState::class.java).compose(SwitchLastStateTransformer),
                            shared.ofType(ChatInfoAction.ClearAllSelections::class.java).switchMap {
                                supportState.clearSelection()
                                Observable.empty<ChatInfoResult>()
                            },
                            shared.ofType(ChatInfoAction.Forward::class.java).switchMap { forward() },
                            shared.ofType(ChatInfoAction.Delete::class.java).switchMap { delete() },
                            shared.ofType(ChatInfoAction.Detached::class.java).switchMap {
                                // The failure is swallowed, since an error here would end the
                                // merged result stream.
                                stopTypingUseCase.execute().onErrorComplete().toObservable<ChatInfoResult>()
                            }
                    ))
                }
            }

    /**
     * Creates the conversation (closing the screen when that fails), clears the chat's
     * notifications, then gives the title and avatar and every change of the selection.
     */
    private fun start(): Observable<ChatInfoResult> {
        // doOnError sits after the notification step, whose own errors are already dropped, so
        // only a failed creation calls the router; onErrorComplete then lets the title, avatar and
        // selection streams start even so.
        val created = chatCreationUseCase.execute(chatInfo)
                .andThen(clearChatMessageNotificationsUseCase.execute(chatInfo.bareJid, scheduler).onErrorComplete())
                .doOnError { router.onCannotCreateConversation() }
                .onErrorComplete()
        // Emits once both avatar and title have a value, then again on each change of either.
        val info = Observable.combineLatest(
                chatInfoProvider.avatar(chatInfo),
                chatInfoProvider.title(chatInfo),
                InitialStateCombiner)
                .map<ChatInfoResult> { it }
        val selection = supportState.observeSelectedIds()
                .map<ChatInfoResult>(SelectionCountMapper)
        return created.andThen(Observable.merge(info, selection)).subscribeOn(scheduler)
    }

    private fun forward(): Observable<ChatInfoResult> {
        // A copy of the ids is taken before the selection is cleared, so clearing cannot empty
        // what the router gets.
        val ids = supportState.selectedIds().toList()
        supportState.clearSelection()
        router.openMessageForwardScreen(ids)
        return Observable.empty()
    }

    private fun delete(): Observable<ChatInfoResult> {
        // Unlike forward, delete clears the selection only after the delete completes; on failure
        // the selection stays and the error is dropped.
        val ids = supportState.selectedIds().toList()
        return deleteMessagesUseCase.execute(ids)
                .doOnComplete { supportState.clearSelection() }
                .onErrorComplete()
                .toObservable<ChatInfoResult>()
                .subscribeOn(scheduler)
    }
}
