/*
 * Handles each splash action by making exactly one navigation call on LaunchRouter, then emits the
 * SplashResult object. The provider reads and the router call all run on ioScheduler. Checks
 * follow a fixed priority: configuration on install or upgrade, then force update, then consents,
 * then onboarding, and otherwise the main screen.
 */
package com.solvarel.launch.splash

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.identity.UserStateRepository
import com.solvarel.launch.LaunchRouter
import com.solvarel.launch.providers.ConsentsRequiredProvider
import com.solvarel.launch.providers.ForceUpdateProvider
import com.solvarel.launch.providers.LaunchType
import com.solvarel.launch.providers.LaunchTypeProvider
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class SplashInteractor(
        private val consentsRequiredProvider: ConsentsRequiredProvider,
        private val forceUpdateProvider: ForceUpdateProvider,
        private val launchTypeProvider: LaunchTypeProvider,
        private val userStateRepository: UserStateRepository,
        private val router: LaunchRouter,
        private val ioScheduler: Scheduler) : MVIInteractor<SplashAction, SplashResult> {

    override fun actionProcessor(): ObservableTransformer<in SplashAction, out SplashResult> {
        return object : ObservableTransformer<SplashAction, SplashResult> {
            override fun apply(upstream: Observable<SplashAction>)
                    : Observable<SplashResult> {

                // Because of observeOn, launchType, remote config and repository reads all happen
                // off the caller's thread.
                return upstream
                        .observeOn(ioScheduler)
                        .map {
                            // The first true branch wins. For example, an upgrade with a pending
                            // force update routes to configuration, so force update is only
                            // reached on a NORMAL launch.
                            when {
                                // should go to setup screen
                                launchTypeProvider.launchType != LaunchType.NORMAL ->
                                    router.routeToConfiguration()

                                // should go to force update screen
                                forceUpdateProvider.requiresForceUpdate ->
                                    router.routeToForceUpdate()

                                // should go to consents screen
                                consentsRequiredProvider.consentsRequired() ->
                                    router.routeToConsents()

                                // should go to onboarding screen
                                !userStateRepository.hasCompletedOnboarding() ->
                                    router.routeToOnboarding()

                                // should go to the main screen
                                else -> router.routeToNormal()
                            }

                            // The result carries no data; routing happens as a side effect inside
                            // map, and the emission only marks that the action was handled.
                            SplashResult
                        }
            }
        }
    }
}
