/*
 * Holds the chosen payment option as a stream: each subscriber immediately gets the latest value,
 * NoChosenOption until a choice is set. Setting is deferred, so nothing changes until the returned
 * Completable is subscribed.
 */
package com.solvarel.payment.checkout

import com.solvarel.payment.model.PaymentOptionWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ChosenOptionRepository {

    private val chosenOptionBehaviorSubject: BehaviorSubject<OptionChoice> = BehaviorSubject.createDefault(OptionChoice.NoChosenOption)

    fun getChosenOption(): Observable<OptionChoice> {
        return chosenOptionBehaviorSubject
    }

    fun setChosenOption(paymentOptionWrapper: PaymentOptionWrapper): Completable {
        return Completable.fromAction({ -> chosenOptionBehaviorSubject.onNext(OptionChoice.ChosenOption(paymentOptionWrapper)) })
    }

    sealed class OptionChoice {
        object NoChosenOption : OptionChoice()

        data class ChosenOption(val paymentOptionWrapper: PaymentOptionWrapper) : OptionChoice()
    }
}
