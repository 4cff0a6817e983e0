/*
 * Turns logout actions into logout results for a presenter-style stream. Each Init action runs the
 * remote logout steps one after another and then local cleanup. StartOnboarding only hands off to
 * the router. GetLastState maps straight to a LastState result. One published upstream is split by
 * action type, and the three result streams are merged back together.
 */
package com.solvarel.logout

import com.solvarel.xmpp.XmppConnectionDisconnectUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.functions.Function

class LogoutInteractorImpl(private val networkServiceApi: LogoutUseCase,
                           private val logoutUseCase: com.solvarel.identity.usecases.LogoutUseCase,
                           private val localLogoutUseCase: LocalLogoutUseCase,
                           private val xmppDisconnect: XmppConnectionDisconnectUseCase,
                           private val logoutRouter: LogoutRouter,
                           private val ioScheduler: Scheduler) : LogoutInteractor {

       /**
        * For each Init: identity logout, then the network service call, then XMPP disconnect, then
        * local cleanup on the io scheduler. Any failure in the chain becomes LogoutFinishedError,
        * so the outer stream is never terminated by an error.
        */
       private val initActionProcessor: ObservableTransformer<in LogoutAction.Init, out LogoutResult> =
        ObservableTransformer<LogoutAction.Init, LogoutResult> {
           actions -> actions
            .flatMapSingle {
                logoutUseCase.execute()
                        .andThen(networkServiceApi.execute())
                        .andThen(xmppDisconnect.disconnect())
                        .observeOn(ioScheduler)
                        .andThen(localLogoutUseCase.execute())
                        .toSingleDefault(LogoutResult.LoggedOut as LogoutResult)
                        .onErrorReturn(ToLogoutFinishedError)
            }
            .startWith(LogoutResult.Loading)
        }

    /**
     * Produces no results: each action only triggers the router, and the stream completes when the
     * actions complete.
     */
    private val startOnboardingProcessor: ObservableTransformer<in LogoutAction.StartOnboarding, out LogoutResult> =
            ObservableTransformer<LogoutAction.StartOnboarding, LogoutResult> { actions ->
                actions
                        .flatMapCompletable { Completable.fromAction { logoutRouter.startOnboarding() }}
                        .toObservable()
            }

    /**
     * publish gives the three ofType branches a single subscription to the incoming actions, so
     * the upstream is not subscribed three times.
     */
    override fun actionProcessor(): ObservableTransformer<in LogoutAction, out LogoutResult> {
        return ObservableTransformer<LogoutAction, LogoutResult> {
            actions ->
            actions.observeOn(ioScheduler)
            .publish { shared ->
                Observable.merge(listOf(
                    shared.ofType(LogoutAction.Init::class.java).compose(initActionProcessor),
                    shared.ofType(LogoutAction.StartOnboarding::class.java).compose(startOnboardingProcessor),
                    shared.ofType(LogoutAction.GetLastState::class.java).map(ToLastState)
                ))
            }
        }
    }

    /**
     * Discards the throwable; every error maps to the same result.
     */
    private object ToLogoutFinishedError: Function<Throwable, LogoutResult.LogoutFinishedError> {

        override fun apply(t: Throwable) = LogoutResult.LogoutFinishedError
    }

    private object ToLastState: Function<LogoutAction.GetLastState, LogoutResult.LastState> {

        override fun apply(t: LogoutAction.GetLastState) = LogoutResult.LastState
    }
}
