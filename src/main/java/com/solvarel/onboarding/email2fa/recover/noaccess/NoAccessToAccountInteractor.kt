/*
 * Turns actions from the no-access screen into results: a last-state request is answered at once
 * with LastState, and a proceed request runs a local logout before emitting Proceed. Actions are
 * moved onto the injected scheduler, then split by type from one shared stream.
 */
package com.solvarel.onboarding.email2fa.recover.noaccess

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.logout.LocalLogoutUseCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class NoAccessToAccountInteractor(
    private val localLogoutUseCase: LocalLogoutUseCase,
    private val scheduler: Scheduler
) : MVIInteractor<NoAccessToAccountAction, NoAccessToAccountResult> {

    // Logs out locally; the flow proceeds whether or not the logout succeeds.
    private val proceedCodeProcessor =
        ObservableTransformer<NoAccessToAccountAction.Proceed, NoAccessToAccountResult.Proceed> { actionStream ->
            actionStream
                .switchMap {
                    // switchMap means that a second Proceed arriving while a logout is still
                    // running disposes that logout and starts a new one, so only the latest logout
                    // yields a Proceed result.
                    localLogoutUseCase
                        .execute()
                        .toSingleDefault(NoAccessToAccountResult.Proceed)
                        .onErrorReturnItem(NoAccessToAccountResult.Proceed)
                        .toObservable()
                }
        }

    /**
     * publish shares one subscription to the scheduled action stream, so each ofType branch sees
     * every action once and upstream is not subscribed twice; merge passes results on in the order
     * the branches emit them.
     */
    override fun actionProcessor(): ObservableTransformer<in NoAccessToAccountAction, out NoAccessToAccountResult> =
        ObservableTransformer<NoAccessToAccountAction, NoAccessToAccountResult> { actions ->
            actions.observeOn(scheduler).publish { shared ->
                Observable.merge(
                    listOf(
                        shared
                            .ofType(NoAccessToAccountAction.GetLastState::class.java)
                            .map { NoAccessToAccountResult.LastState },
                        shared
                            .ofType(NoAccessToAccountAction.Proceed::class.java)
                            .compose(proceedCodeProcessor)
                    )
                )
            }
        }
}
