/*
 * Runs the account deletion screen's actions. actionProcessor moves each action onto the io
 * scheduler and shares the stream. Show goes to the deletion chain, Close opens onboarding, and
 * Hide becomes an Other result; what they emit is merged. The deletion chain runs its remote steps
 * in a fixed order and gives one Finished or Failed per Show.
 */
package com.solvarel.delete

import com.solvarel.identity.usecases.DeleteUserUseCase
import com.solvarel.logout.LogoutUseCase
import com.solvarel.xmpp.XmppDisconnectUseCase
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class DeleteInteractorImpl(private val logoutUseCase: LogoutUseCase,
                           private val deleteUserUseCase: DeleteUserUseCase,
                           private val localDeleteUseCase: LocalDeleteUseCase,
                           private val xmppDisconnect: XmppDisconnectUseCase,
                           private val deleteRouter: DeleteRouter,
                           private val ioScheduler: Scheduler) : DeleteInteractor {

    /**
     * Deletes the user on the server, logs out, disconnects XMPP, then wipes the local data; a
     * failure in any remote step skips the rest and becomes Failed.
     */
    private val deleteProcessor = ObservableTransformer<DeleteAction.Show, DeleteResult> { actions ->
        actions.flatMapSingle {
            // The deletion call's result is turned into an RxJava 1 Completable, then through
            // RxJavaInterop into an RxJava 2 one so it can head the chain. Each later step starts
            // only after the one before completes.
            RxJavaInterop.toV2Completable(deleteUserUseCase.execute().toCompletable())
                    .andThen(logoutUseCase.execute())
                    .andThen(xmppDisconnect.disconnect())
                    .observeOn(ioScheduler)
                    .andThen(localDeleteUseCase.execute())
                    .toSingleDefault(DeleteResult.Finished as DeleteResult)
                    .onErrorReturn { DeleteResult.Failed }
        }.startWith(DeleteResult.Started)
    }

    /** Emits no result; it only starts onboarding. */
    private val closeProcessor = ObservableTransformer<DeleteAction.Close, DeleteResult> { actions ->
        actions.flatMapCompletable { Completable.fromAction { deleteRouter.startOnboarding() } }
                .toObservable<DeleteResult>()
    }

    /**
     * publish subscribes upstream once and shares it, so each ofType branch sees every action.
     * Started comes once, when the Show branch is subscribed before any Show arrives, not once per
     * deletion. flatMapSingle lets two Show actions run side by side.
     */
    override fun actionProcessor(): ObservableTransformer<in DeleteAction, out DeleteResult> =
            ObservableTransformer<DeleteAction, DeleteResult> { actions ->
                actions.observeOn(ioScheduler)
                        .publish { shared ->
                            Observable.merge(listOf(
                                    shared.ofType(DeleteAction.Show::class.java).compose(deleteProcessor),
                                    shared.ofType(DeleteAction.Close::class.java).compose(closeProcessor),
                                    shared.ofType(DeleteAction.Hide::class.java).map { DeleteResult.Other as DeleteResult }
                            ))
                        }
            }
}
