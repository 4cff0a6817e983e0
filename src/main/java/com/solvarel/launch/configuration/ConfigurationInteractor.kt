/*
 * Maps each configuration action to a result stream on the IO scheduler, and switchMap drops any
 * run still in flight when a new action arrives. With no network only NoNetwork is emitted;
 * otherwise the launch type picks the install or upgrade stream. That stream emits a progress item
 * and runs its use case, then stores the launch type and routes to splash before Succeeded, or
 * emits its failure item.
 */
package com.solvarel.launch.configuration

import com.solvarel.common.android.context.NetworkConnectionProvider
import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.launch.LaunchRouter
import com.solvarel.launch.LaunchUseCase
import com.solvarel.launch.providers.LaunchType
import com.solvarel.launch.providers.LaunchTypeProvider
import com.solvarel.launch.usecases.InstallUseCase
import com.solvarel.launch.usecases.UpgradeUseCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class ConfigurationInteractor(private val installUseCase: InstallUseCase,
                              private val upgradeUseCase: UpgradeUseCase,
                              private val launchRouter: LaunchRouter,
                              private val launchTypeProvider: LaunchTypeProvider,
                              private val networkConnectionProvider: NetworkConnectionProvider,
                              private val ioScheduler: Scheduler) : MVIInteractor<ConfigurationAction, ConfigurationResult> {

    /**
     * Lazy, so execute() is called only once, on first use, and later actions resubscribe to the
     * same streams.
     */
    private val installObservable: Observable<ConfigurationResult> by lazy {
        configurationObservable(ConfigurationResult.InstallProgress, installUseCase, ConfigurationResult.InstallFailed)
    }

    private val upgradeObservable: Observable<ConfigurationResult> by lazy {
        configurationObservable(ConfigurationResult.UpgradeProgress, upgradeUseCase, ConfigurationResult.UpgradeFailed)
    }

    /**
     * onErrorReturnItem covers both the use case and the completion callback, so a failed upgrade
     * yields UpgradeProgress then UpgradeFailed.
     */
    private fun configurationObservable(init: ConfigurationResult, useCase: LaunchUseCase, error: ConfigurationResult): Observable<ConfigurationResult> {
        return Observable.concat(
                Observable.just(init),
                useCase.execute()
                        .doOnComplete{
                            launchTypeProvider.storeCurrent()
                            launchRouter.routeToSplash()
                        }
                        .andThen(Observable.just<ConfigurationResult>(ConfigurationResult.Succeeded)).onErrorReturnItem(error)
        )
    }


    override fun actionProcessor(): ObservableTransformer<in ConfigurationAction, out ConfigurationResult> =
            ObservableTransformer<ConfigurationAction, ConfigurationResult> { upstream ->
                upstream
                        .observeOn(ioScheduler)
                        .switchMap {
                            // With no network, no progress item is emitted and no use case runs.
                            if(!networkConnectionProvider.isConnected){
                                return@switchMap Observable.just(ConfigurationResult.NoNetwork)
                            }

                            // Any launch type other than INSTALL takes the upgrade path.
                            if (launchTypeProvider.launchType == LaunchType.INSTALL) installObservable else upgradeObservable

                        }
            }

}
