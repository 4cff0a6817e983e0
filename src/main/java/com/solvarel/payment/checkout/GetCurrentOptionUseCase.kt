/*
 * Turns the stream of the user's option choices into a stream of CurrentOption values. When
 * nothing is chosen, it falls back to the repository's default option. Because it uses switchMap,
 * each new choice from getChosenOption drops any default lookup still in progress for the previous
 * one.
 */
package com.solvarel.payment.checkout

import com.solvarel.payment.model.JustCreatedPaymentOption
import com.solvarel.payment.model.PaymentOption
import com.solvarel.payment.option.PaymentOptionRepository
import io.reactivex.Observable
import io.reactivex.Single

class GetCurrentOptionUseCase(
        private val chosenOptionRepository: ChosenOptionRepository,
        private val paymentOptionRepository: PaymentOptionRepository
) {

    fun execute(): Observable<CurrentOption> = chosenOptionRepository.getChosenOption().switchMap {
        // A chosen option is mapped by its runtime wrapper type. With no choice, the default
        // lookup is widened to CurrentOption by the cast so switchIfEmpty can accept it. A lookup
        // that completes empty then emits NoSelectedCurrentOption instead of nothing.
        when (it) {
            is ChosenOptionRepository.OptionChoice.ChosenOption -> it.paymentOptionWrapper.let {
                when (it) {
                    is JustCreatedPaymentOption -> CurrentOption.SelectedJustCreatedCurrentOption(it)
                    is PaymentOption -> CurrentOption.SelectedSavedCurrentOption(it)
                }.let { Observable.just(it) }
            }
            is ChosenOptionRepository.OptionChoice.NoChosenOption -> paymentOptionRepository.getDefaultOption()
                    .map { CurrentOption.SelectedSavedCurrentOption(it) as CurrentOption }
                    .switchIfEmpty(Single.just(CurrentOption.NoSelectedCurrentOption))
                    .toObservable()
        }
    }

    /**
     * The three outcomes are a just-created option, a saved option, or no option.
     */
    sealed class CurrentOption {

        data class SelectedJustCreatedCurrentOption(val justCreatedOption: JustCreatedPaymentOption) : CurrentOption()

        data class SelectedSavedCurrentOption(val savedOption: PaymentOption) : CurrentOption()

        object NoSelectedCurrentOption : CurrentOption()
    }
}
