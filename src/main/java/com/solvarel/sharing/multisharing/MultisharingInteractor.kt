/*
 * Turns the sharing screen's actions into results for it to render. process merges a live count of
 * selected recipients with the outcome of each action, and the actions run one after another on
 * the scheduler. Most actions only write into SharingDataRepository or the selection and emit
 * nothing. Share reports Sent or Failed. Cancel, and SetData for a user who is not signed in,
 * close the screen through the router and report Closed. currentSelection reads the selection
 * repository synchronously for the embedded search list.
 */
package com.solvarel.sharing.multisharing

import com.solvarel.common.data.ChatsObservableContainer
import com.solvarel.mgm.invite.deeplink.impl.CheckButtonActivityRunningImpl
import com.solvarel.repositories.ChatRepository
import com.solvarel.repositories.MainUserRepository
import com.solvarel.repositories.UserRepository
import com.solvarel.sharing.common.SelectConversationRepository
import com.solvarel.sharing.common.SelectionItem
import com.solvarel.sharing.common.SharingCommon
import com.solvarel.sharing.multisharing.data.SharingDataRepository
import com.solvarel.sharing.multisharing.usecase.DeleteUseCase
import com.solvarel.sharing.multisharing.usecase.SelectConversationUsecase
import com.solvarel.sharing.multisharing.usecase.SelectUseCase
import com.solvarel.sharing.multisharing.usecase.SharingInteractor
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Runs the sharing screen's actions on [scheduler] and reports their results: the number of
 * recipients picked, the share sent or failed, or the screen closed.
 */
class MultisharingInteractor(private val scheduler: Scheduler,
                             private val selectUseCase: SelectUseCase,
                             private val selectConversationUsecase: SelectConversationUsecase,
                             private val sharingInteractor: SharingInteractor,
                             private val deleteUseCase: DeleteUseCase,
                             private val router: MultiSharingRouter,
                             private val checkButtonActivityRunning: CheckButtonActivityRunningImpl,
                             private val selectConversationRepository: SelectConversationRepository,
                             private val userRepository: UserRepository,
                             private val sharingDataRepository: SharingDataRepository,
                             private val mainUserRepository: MainUserRepository,
                             private val chatRepository: ChatRepository,
                             private val chatsObservableContainer: ChatsObservableContainer,
                             private val sharingCommon: SharingCommon) {

    /**
     * Only RecipientsCount and Failed carry data; the activity does nothing visible for Sent and
     * Closed.
     */
    sealed class Result {
        data class RecipientsCount(val count: Int) : Result()
        object Sent : Result()
        data class Failed(val error: Throwable) : Result()
        object Closed : Result()
    }

    /** The current selection, as the arrays the search screen takes. */
    fun currentSelection(): List<SelectionItem> =
            selectConversationRepository.observe().blockingFirst().toList()

    /**
     * The count stream does not depend on any action, so it keeps emitting whenever the selection
     * changes, even while an action is still running.
     */
    fun process(actions: Observable<MultiSharingAction>): Observable<Result> {
        val count = selectUseCase.observeCount()
                .map<Result> { Result.RecipientsCount(it) }
        // concatMap waits for each action to finish before starting the next. A Share therefore
        // starts only after an earlier SetData or UpdateSelection has completed, and it sees the
        // stored data and recipients.
        val work = actions.observeOn(scheduler).concatMap { action -> handle(action) }
        // Results from the two streams interleave in the order they arrive.
        return Observable.merge(count, work)
    }

    /**
     * onErrorReturn turns a failed Share into Failed, so the action stream keeps running and the
     * user can press send again.
     */
    private fun handle(action: MultiSharingAction): Observable<Result> = when (action) {
        is MultiSharingAction.SetData -> deleteUseCase.execute()
                .toObservable()
                .flatMap { drop ->
                    if (drop) {
                        // DeleteUseCase emits true when nobody is signed in; the screen is left
                        // and the shared data is never stored.
                        router.close()
                        Observable.just<Result>(Result.Closed)
                    } else {
                        // This is the data SharingInteractor.execute later reads through getData;
                        // without it a Share fails with "Nothing to share".
                        sharingDataRepository.setData(action.data)
                        Observable.empty<Result>()
                    }
                }
        is MultiSharingAction.SetComment -> Observable.fromCallable { sharingDataRepository.comment = action.comment }
                .flatMap { Observable.empty<Result>() }
        is MultiSharingAction.ConversationSelectionToggle -> selectConversationUsecase.execute(action)
                .andThen(Observable.empty<Result>())
        is MultiSharingAction.UpdateSelection -> selectUseCase.execute(action.items)
                .andThen(Observable.empty<Result>())
        is MultiSharingAction.SetMedia -> Observable.fromCallable { sharingDataRepository.setMedia(action.items, action.isFinal) }
                .flatMap { Observable.empty<Result>() }
        is MultiSharingAction.Share -> sharingInteractor.execute()
                .andThen(Observable.just<Result>(Result.Sent))
                .onErrorReturn { Result.Failed(it) }
        is MultiSharingAction.Cancel -> Observable.fromCallable<Result> {
            // Runs when the action's turn comes, on the scheduler's thread, and not at the moment
            // back is pressed.
            router.close()
            Result.Closed
        }
    }
}
