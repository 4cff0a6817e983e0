/*
 * Turns user actions on the select-payment-option screen into screen results and router side
 * effects. Actions are moved onto the IO scheduler and shared, and each action type goes to its
 * own processor. The processors' outputs are merged into one result stream. Init emits Loading and
 * then follows the repository's selection. GetLastState maps straight to LastState. The other
 * three actions only call the router and emit no results.
 */
package com.solvarel.payment.option.select

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.option.OptionsListSelectionRepository
import com.solvarel.payment.option.Selected
import com.solvarel.payment.option.select.SelectPaymentOptionAction.GetLastState
import com.solvarel.payment.option.select.SelectPaymentOptionAction.Init
import com.solvarel.payment.option.select.SelectPaymentOptionAction.OnNewPaymentOptionAdded
import com.solvarel.payment.option.select.SelectPaymentOptionAction.UseNewPaymentOption
import com.solvarel.payment.option.select.SelectPaymentOptionAction.UseSelectedPaymentOption
import com.solvarel.payment.option.select.SelectPaymentOptionResult.EnableUserSelectPaymentOption
import com.solvarel.payment.option.select.SelectPaymentOptionResult.LastState
import com.solvarel.payment.option.select.SelectPaymentOptionResult.Loading
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class SelectPaymentOptionInteractor(
    private val selectOptionRouter: SelectOptionRouter,
    private val optionsListSelectionRepository: OptionsListSelectionRepository,
    private val ioScheduler: Scheduler
) : MVIInteractor<SelectPaymentOptionAction, SelectPaymentOptionResult> {

    override fun actionProcessor(): ObservableTransformer<in SelectPaymentOptionAction, out SelectPaymentOptionResult> =
        ObservableTransformer<SelectPaymentOptionAction, SelectPaymentOptionResult> { actions ->
            actions.observeOn(ioScheduler).publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(Init::class.java).compose(initActionProcessor),
                        shared.ofType(UseNewPaymentOption::class.java)
                            .compose(useNewPaymentOptionProcessor),
                        shared.ofType(UseSelectedPaymentOption::class.java)
                            .compose(useSelectedPaymentOptionProcessor),
                        shared.ofType(OnNewPaymentOptionAdded::class.java)
                            .compose(newPaymentOptionAddedProcessor),
                        shared.ofType(GetLastState::class.java)
                            .map { LastState }
                    )
                )
            }
        }

    private val initActionProcessor =
        ObservableTransformer<Init, SelectPaymentOptionResult> { actions ->
            actions.flatMap {
                // concat makes Loading come first, before any repository value. After that, each
                // selection the repository emits becomes EnableUserSelectPaymentOption, which is
                // true only for DifferentPaymentOption.
                Observable.concat(
                    Observable.just(Loading),
                    optionsListSelectionRepository.observe().map { selected ->
                        EnableUserSelectPaymentOption(selected is Selected.DifferentPaymentOption)
                    }
                )
            }
        }


    private val newPaymentOptionAddedProcessor =
        ObservableTransformer<OnNewPaymentOptionAdded, SelectPaymentOptionResult> { action ->
            action.flatMapCompletable {
                Completable.fromAction {
                    selectOptionRouter.setResultAndCloseSelectOptionScreen(it.paymentOptionWrapper)
                }
            }.toObservable()
        }

    private val useNewPaymentOptionProcessor =
        ObservableTransformer<UseNewPaymentOption, SelectPaymentOptionResult> {
            // Like the branch above, this emits nothing and only asks the router to open the
            // creation screen for a result.
            it.flatMapCompletable {
                Completable.fromAction {
                    selectOptionRouter.startCreateOption()
                }
            }.toObservable()
        }

    private val useSelectedPaymentOptionProcessor =
        ObservableTransformer<UseSelectedPaymentOption, SelectPaymentOptionResult> { action ->
            action.switchMapSingle {
                optionsListSelectionRepository.observe().firstOrError()
            }.filter {
                it is Selected.DifferentPaymentOption
            }.map {
                // This cast follows the filter above, so it only ever sees DifferentPaymentOption.
                it as Selected.DifferentPaymentOption
            }.flatMapCompletable {
                Completable.fromAction {
                    // The repository's selected wrapper, not anything carried by the action,
                    // becomes the screen result.
                    selectOptionRouter.setResultAndCloseSelectOptionScreen(it.paymentOptionWrapper)
                }
            }.toObservable()
        }
}
