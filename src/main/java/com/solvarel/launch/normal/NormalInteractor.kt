/*
 * Runs the launch use case for each action and turns its outcome into a stream of results. Every
 * run emits Progress first, then either Success after routing to home or Failure if the use case
 * errors.
 */
package com.solvarel.launch.normal

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.launch.LaunchRouter
import com.solvarel.launch.usecases.NormalUseCase
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

internal class NormalInteractor(
        private val normalUseCase: NormalUseCase,
        private val launchRouter: LaunchRouter,
        private val ioScheduler: Scheduler
) : MVIInteractor<NormalAction, NormalResult> {

    override fun actionProcessor(): ObservableTransformer<in NormalAction, out NormalResult> = ObservableTransformer<NormalAction, NormalResult> {
        // Results are delivered on ioScheduler, so any consumer that touches views has to switch
        // threads.
        it.compose(actionProcessor).observeOn(ioScheduler)
    }

    private val actionProcessor = ObservableTransformer<NormalAction, NormalResult> {
        // switchMap unsubscribes from a still-running use case when a new action arrives, so only
        // the latest attempt can route or report.
        it.switchMap {
            Observable.concat(
                    Observable.just(NormalResult.Progress),
                    normalUseCase.execute().doOnComplete { launchRouter.routeToHome() }
                            .andThen(Observable.just<NormalResult>(NormalResult.Success))
                            .onErrorReturnItem(NormalResult.Failure)
            )
        }
    }
}
