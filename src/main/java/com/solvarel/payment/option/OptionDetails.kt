package com.solvarel.payment.option

import com.solvarel.payment.model.PaymentOptionWrapper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The option picked in the options list of one payment scope, as the option chooser reads it:
 * Nothing until an option is set; an option other than the one held before is a
 * DifferentPaymentOption, the same one again a SamePaymentOption.
 */
class OptionDetails : OptionsListSelectionRepository {

    private val selected = BehaviorSubject.createDefault<Selected>(Selected.Nothing)

    override fun observe(): Observable<Selected> = selected.hide()

    @Synchronized
    override fun updateSelectedOption(paymentOptionWrapper: PaymentOptionWrapper) {
        val previous = when (val current = selected.value) {
            is Selected.SamePaymentOption -> current.paymentOptionWrapper
            is Selected.DifferentPaymentOption -> current.paymentOptionWrapper
            else -> null
        }
        selected.onNext(
            if (previous == paymentOptionWrapper) Selected.SamePaymentOption(paymentOptionWrapper)
            else Selected.DifferentPaymentOption(paymentOptionWrapper)
        )
    }
}
