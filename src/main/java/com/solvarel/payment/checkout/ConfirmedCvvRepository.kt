package com.solvarel.payment.checkout

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The security code entered for a saved card during this checkout. A valid code is kept as
 * Confirmed, which lets the payment go on; anything else keeps it waiting.
 */
class ConfirmedCvvRepository {

    private val subject: BehaviorSubject<CvvConfirmation> = BehaviorSubject.createDefault(CvvConfirmation.Unconfirmed)

    fun confirm(cvvConfirmation: CvvConfirmation) {
        subject.onNext(
            when (cvvConfirmation) {
                is CvvConfirmation.Valid -> CvvConfirmation.Confirmed(cvvConfirmation.cvv)
                else -> cvvConfirmation
            }
        )
    }

    fun reset() {
        subject.onNext(CvvConfirmation.Unconfirmed)
    }

    fun observeConfirmations(): Observable<CvvConfirmation> = subject.hide()

    fun observeCvvConfirmation(): Observable<CvvConfirmation> = observeConfirmations()

    sealed class CvvConfirmation {
        object Unconfirmed : CvvConfirmation()
        data class Valid(val cvv: String) : CvvConfirmation()
        object Invalid : CvvConfirmation()
        data class Confirmed(val cvv: String) : CvvConfirmation()
    }
}
