/*
 * Turns options list actions into results on the io scheduler. Initial and RefreshList first store
 * any pre-selected option, then load the saved options, from cache or forced. Deleting an option
 * or making it preferred runs the change and then forces a reload. Picking an option stores it as
 * selected and dismisses, and GetLastState yields Cleared.
 */
package com.solvarel.payment.option.list

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.payment.option.OptionsListSelectionRepository
import com.solvarel.payment.option.PaymentOptionRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

class OptionsListInteractor(
    private val paymentOptionRepository: PaymentOptionRepository,
    private val optionsListSelectionRepository: OptionsListSelectionRepository,
    private val ioScheduler: Scheduler
) : MVIInteractor<OptionsListAction, OptionsListResult> {

    /**
     * Each option is marked preferred by its own default flag. Loading comes first, and a failed
     * load ends as Failed instead of an error, so the merged stream goes on.
     */
    private fun load(forceUpdate: Boolean): Observable<OptionsListResult> =
        paymentOptionRepository.getAvailableOptions(forceUpdate)
            .map<OptionsListResult> { options ->
                OptionsListResult.Loaded(options.map { OptionsListResult.LoadedOption(it, it.default) })
            }
            .onErrorReturn { OptionsListResult.Failed(it) }
            .startWith(OptionsListResult.Loading)

    /**
     * Loading is sent before the change runs, and load adds its own, so a good change gives
     * Loading, Loading, then Loaded or Failed. A failed change gives Failed with no reload.
     */
    private fun afterChange(change: Completable): Observable<OptionsListResult> =
        change.andThen(load(true))
            .onErrorReturn { OptionsListResult.Failed(it) }
            .startWith(OptionsListResult.Loading)

    /**
     * A null pre-selection leaves the stored selection unchanged.
     */
    private fun preSelect(action: HavingPreSelectedPaymentOption) {
        action.preSelectedPaymentOption?.let { optionsListSelectionRepository.updateSelectedOption(it) }
    }

    /**
     * switchMap lets a newer Initial or RefreshList drop an unfinished load. concatMap queues
     * changes, so each delete or preferred update and its reload finish before the next one
     * starts.
     */
    override fun actionProcessor(): ObservableTransformer<in OptionsListAction, out OptionsListResult> {
        return ObservableTransformer<OptionsListAction, OptionsListResult> { actions ->
            actions.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(listOf(
                        shared.ofType(OptionsListAction.Initial::class.java)
                            .switchMap { preSelect(it); load(false) },
                        shared.ofType(OptionsListAction.RefreshList::class.java)
                            .switchMap { preSelect(it); load(true) },
                        shared.ofType(OptionsListAction.DeleteOption::class.java)
                            .concatMap { afterChange(paymentOptionRepository.deleteOption(it.paymentOption)) },
                        shared.ofType(OptionsListAction.SetPreferredOption::class.java)
                            .concatMap { afterChange(paymentOptionRepository.setDefaultOption(it.paymentOption)) },
                        shared.ofType(OptionsListAction.OptionSelected::class.java)
                            .map<OptionsListResult> {
                                optionsListSelectionRepository.updateSelectedOption(it.paymentOption)
                                OptionsListResult.Dismissed
                            },
                        shared.ofType(OptionsListAction.GetLastState::class.java)
                            .map<OptionsListResult> { OptionsListResult.Cleared }
                    ))
                }
        }
    }
}
