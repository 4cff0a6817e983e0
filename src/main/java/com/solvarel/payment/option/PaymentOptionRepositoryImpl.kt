/*
 * Serves payment options from PaymentOptionsApi and keeps the last fetched list in a
 * BehaviorSubject, so later subscribers receive it without another call. getAvailableOptions
 * fetches only when forced or when nothing is cached. getDefaultOption reads through it without
 * forcing. Add, set-default and delete go straight to the API and leave the cache as it is.
 */
package com.solvarel.payment.option

import com.solvarel.payment.api.PaymentOptionsApi
import com.solvarel.payment.model.CreatePaymentMethodRequest
import com.solvarel.payment.model.PaymentOption
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.BehaviorSubject

class PaymentOptionRepositoryImpl(
        private val paymentOptionsApi: PaymentOptionsApi,
        private val scheduler: Scheduler
) : PaymentOptionRepository {

    /**
     * This subject has no value until the first successful fetch, which is what hasValue checks.
     */
    private val availableOptionsBehaviorSubject: BehaviorSubject<List<PaymentOption>> = BehaviorSubject.create()

    override fun getAvailableOptions(forceUpdate: Boolean): Observable<List<PaymentOption>> =
            if (forceUpdate || !availableOptionsBehaviorSubject.hasValue()) {
                // concat subscribes to the subject only after the fetch completes, so the fetched
                // list is emitted first. The subject then replays that same list, and
                // distinctUntilChanged drops it as equal. A fetch error ends the stream before the
                // subject is reached.
                Observable.concat(
                        paymentOptionsApi.paymentOptions()
                                .subscribeOn(scheduler)
                                .doOnSuccess(availableOptionsBehaviorSubject::onNext)
                                .toObservable(),
                        availableOptionsBehaviorSubject
                ).distinctUntilChanged()
            } else {
                // Emits the cached list at once and then any later update, without completing.
                availableOptionsBehaviorSubject
            }

    override fun addOption(createPaymentMethodRequest: CreatePaymentMethodRequest): Completable =
            paymentOptionsApi.addOption(createPaymentMethodRequest)

    override fun setDefaultOption(paymentOption: PaymentOption): Completable =
            paymentOptionsApi.setDefaultOption(paymentOption)

    override fun deleteOption(paymentOption: PaymentOption): Completable =
            paymentOptionsApi.deleteOption(paymentOption)

    /**
     * firstElement takes only the first list, and an empty list yields an empty Maybe.
     */
    override fun getDefaultOption(): Maybe<PaymentOption> =
            getAvailableOptions(false)
                    .firstElement()
                    .flatMap {
                        // If several options are flagged default, find returns the first.
                        val option = it.find { it.default }
                        if (option != null) {
                            Maybe.just(option)
                        } else {
                            Maybe.empty()
                        }
                    }
}
