/*
 * Turns the chosen-payment-option screen's actions into results and side effects. actionProcessor
 * moves actions to the io scheduler, shares them once, splits them by type and merges every
 * branch's output into one result stream. Init and GetLastState produce results.
 * ChangePaymentOption and AddPaymentOption post routing events, and OnNewPaymentOptionChosen
 * stores the option; these three branches emit no results.
 */
package com.solvarel.payment.option.chosen

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.checkout.ChosenOptionRepository
import com.solvarel.payment.checkout.GetCurrentOptionUseCase
import com.solvarel.payment.checkout.GetCurrentOptionUseCase.CurrentOption.NoSelectedCurrentOption
import com.solvarel.payment.checkout.GetCurrentOptionUseCase.CurrentOption.SelectedJustCreatedCurrentOption
import com.solvarel.payment.checkout.GetCurrentOptionUseCase.CurrentOption.SelectedSavedCurrentOption
import com.solvarel.payment.checkout.OrderRoutingStateRepository
import com.solvarel.payment.checkout.OrderRoutingStateRepository.RoutingEvent.Close
import com.solvarel.payment.checkout.OrderRoutingStateRepository.RoutingEvent.Selected
import com.solvarel.payment.option.chosen.ChosenOptionAction.AddPaymentOption
import com.solvarel.payment.option.chosen.ChosenOptionAction.ChangePaymentOption
import com.solvarel.payment.option.chosen.ChosenOptionAction.OnNewPaymentOptionChosen
import com.solvarel.payment.option.chosen.ChosenOptionResult.ChosenOption
import com.solvarel.payment.option.chosen.ChosenOptionResult.HideAddButton
import com.solvarel.payment.option.chosen.ChosenOptionResult.LastState
import com.solvarel.payment.option.chosen.ChosenOptionResult.NoOption
import com.solvarel.payment.order.OrderRepository
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class ChosenOptionInteractor(private val getCurrentOptionUseCase: GetCurrentOptionUseCase,
                             private val orderRepository: OrderRepository,
                             private val chosenOptionRepository: ChosenOptionRepository,
                             private val orderRoutingStateRepository: OrderRoutingStateRepository,
                             private val ioScheduler: Scheduler) : MVIInteractor<ChosenOptionAction, ChosenOptionResult> {

    /**
     * switchMap cancels the previous init's subscriptions whenever a new Init arrives, so only the
     * latest Init feeds results.
     */
    private val initActionProcessor = ObservableTransformer<ChosenOptionAction.Init, ChosenOptionResult> { actions ->
        actions.switchMap {
            // Emits HideAddButton for each order whose isEmailRequired is false; orders that need
            // an email emit nothing here.
            val hideAddResult = orderRepository.observeOrder()
                .filter { !it.isEmailRequired }
                .map { HideAddButton }

            // A use-case error is logged and replaced by NoSelectedCurrentOption, which maps to
            // NoOption, so this source completes instead of failing the merged results.
            val currentOptionResult = getCurrentOptionUseCase.execute()
                .doOnError { Logger.e(it) }
                .onErrorReturnItem(NoSelectedCurrentOption)
                .map {
                    // Both selected kinds collapse into ChosenOption with their option, e.g. a
                    // saved option gives ChosenOption(savedOption).
                    when (it) {
                        is SelectedJustCreatedCurrentOption -> ChosenOption(it.justCreatedOption)
                        is SelectedSavedCurrentOption -> ChosenOption(it.savedOption)
                        is NoSelectedCurrentOption -> NoOption
                    }
                }

            // Results from both sources interleave in arrival order.
            Observable.merge(
                hideAddResult,
                currentOptionResult
                    .doOnError { Logger.e(it) }
                    .onErrorReturnItem(NoOption)
            )
        }
    }

    /**
     * Side effects only: the Completable turned back into an Observable emits no items.
     */
    private val changeOptionProcessor = ObservableTransformer<ChangePaymentOption, ChosenOptionResult> { actions ->
        actions.switchMap {
            // Waits for the first current option that is actually selected and takes just that
            // one; if the use case completes with no selection, no event is posted. A newer
            // ChangePaymentOption cancels a wait still pending.
            getCurrentOptionUseCase.execute()
                .filter { it !is NoSelectedCurrentOption }
                .firstElement()
                .toObservable()
        }
        .flatMapCompletable {
            // The NoSelectedCurrentOption branch cannot be reached after the filter above.
            when (it) {
                is SelectedSavedCurrentOption -> Completable.fromAction { orderRoutingStateRepository.postEvent(Selected(it.savedOption)) }
                is SelectedJustCreatedCurrentOption -> Completable.fromAction { orderRoutingStateRepository.postEvent(Selected(it.justCreatedOption)) }
                is NoSelectedCurrentOption -> Completable.complete()
            }
        }
        .toObservable()
    }

    private val addOptionProcessor = ObservableTransformer<AddPaymentOption, ChosenOptionResult> { actions ->
        actions.flatMapCompletable {
            // Each AddPaymentOption posts one Close event; flatMapCompletable lets these posts run
            // without waiting on each other.
            Completable.fromAction { orderRoutingStateRepository.postEvent(Close) }
        }
        .toObservable()
    }

    private val onNewOptionProcessor = ObservableTransformer<OnNewPaymentOptionChosen, ChosenOption> { actions ->
        actions.flatMapCompletable {
            // An error from setChosenOption ends this branch and, through the merge, the whole
            // result stream.
            chosenOptionRepository.setChosenOption(it.option)
        }
        .toObservable()
    }

    /**
     * GetLastState maps straight to LastState without touching any repository.
     */
    override fun actionProcessor(): ObservableTransformer<in ChosenOptionAction, out ChosenOptionResult> {
        return ObservableTransformer<ChosenOptionAction, ChosenOptionResult> {
            // Action handling, routing posts included, runs on ioScheduler; publish gives all five
            // branches one shared upstream subscription, so each action reaches only the branch
            // matching its type.
            it.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(listOf(
                        shared.ofType(ChosenOptionAction.Init::class.java).compose(initActionProcessor),
                        shared.ofType(ChosenOptionAction.ChangePaymentOption::class.java).compose(changeOptionProcessor),
                        shared.ofType(ChosenOptionAction.AddPaymentOption::class.java).compose(addOptionProcessor),
                        shared.ofType(ChosenOptionAction.OnNewPaymentOptionChosen::class.java).compose(onNewOptionProcessor),
                        shared.ofType(ChosenOptionAction.GetLastState::class.java).map { LastState }
                    ))
                }
        }
    }
}
