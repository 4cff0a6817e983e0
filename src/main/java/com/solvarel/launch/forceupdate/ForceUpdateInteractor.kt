/*
 * Turns force-update actions into results on the given io scheduler. Init reads the provider's
 * current status into an Initial result, SkipUpdate routes away without emitting anything, and
 * GetLastState passes straight through as LastState. The three typed streams are merged from one
 * shared subscription.
 */
package com.solvarel.launch.forceupdate

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.identity.UserStateRepository
import com.solvarel.launch.LaunchRouter
import com.solvarel.launch.providers.ForceUpdateProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

internal class ForceUpdateInteractor(
        private val userStateRepository: UserStateRepository,
        private val forceUpdateProvider: ForceUpdateProvider,
        private val router: LaunchRouter,
        private val ioScheduler: Scheduler)
    : MVIInteractor<ForceUpdateAction, ForceUpdateResult> {

    private val initActionProcessor =
            ObservableTransformer<ForceUpdateAction.Init, ForceUpdateResult.Initial>() { actions ->
                actions.map {
                    ForceUpdateResult.Initial(forceUpdateProvider.forceUpdateStatus)
                }
            }

    private val skipUpdateProcessor =
            ObservableTransformer<ForceUpdateAction.SkipUpdate, ForceUpdateResult>() { actions ->
                actions.flatMapCompletable {
                    Completable.fromAction {
                        // Completed onboarding sends the user home; otherwise onboarding is shown
                        // first.
                        if (userStateRepository.hasCompletedOnboarding()) {
                            router.routeToHome()
                        } else {
                            router.routeToOnboarding()
                        }
                    }
                }.toObservable()
            }

    override fun actionProcessor(): ObservableTransformer<in ForceUpdateAction, out ForceUpdateResult> =
        ObservableTransformer { upstream ->
            upstream.observeOn(ioScheduler).publish { action ->
                Observable.merge(listOf(
                        action.ofType(ForceUpdateAction.Init::class.java).compose(initActionProcessor),
                        action.ofType(ForceUpdateAction.SkipUpdate::class.java).compose(skipUpdateProcessor),
                        action.ofType(ForceUpdateAction.GetLastState::class.java).map { ForceUpdateResult.LastState }))
            }
        }

}
