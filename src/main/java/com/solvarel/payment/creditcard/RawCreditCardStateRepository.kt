/*
 * Keeps the card form in a BehaviorSubject that starts as an all-empty RawCreditCard. Each update
 * method returns a Completable that does nothing until it is subscribed. On subscription it copies
 * the current card, changes one field and emits the result, so observers always get the whole
 * card.
 */
package com.solvarel.payment.creditcard

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds what the user typed in the card form so far, valid or not. Every update emits the whole
 * card again.
 */
class RawCreditCardStateRepository {

    /**
     * Because the subject has a default, a new observer gets a card at once.
     */
    private val subject: BehaviorSubject<RawCreditCard> = BehaviorSubject.createDefault(RawCreditCard())

    /**
     * hide() stops callers from casting back to the subject and emitting their own values.
     */
    fun observeRawCreditCard(): Observable<RawCreditCard> = subject.hide()

    fun updateCardHolderName(cardHolderName: String): Completable = update { it.copy(cardHolderName = cardHolderName) }

    fun updateCardNumber(cardNumber: String): Completable = update { it.copy(cardNumber = cardNumber) }

    fun updateCvv(cvv: String): Completable = update { it.copy(cvv = cvv) }

    fun updateExpiryDate(expiryDate: ExpiryDate): Completable = update {
        when (expiryDate) {
            is ExpiryDate.Valid -> it.copy(expiryMonth = expiryDate.month, expiryYear = expiryDate.year)
            // Clears both parts so that an earlier valid date does not outlive an invalid edit.
            ExpiryDate.Invalid -> it.copy(expiryMonth = "", expiryYear = "")
        }
    }

    private fun update(change: (RawCreditCard) -> RawCreditCard): Completable = Completable.fromAction {
        // Reading, changing and emitting happen as one step, so two concurrent updates cannot
        // overwrite each other's field.
        synchronized(subject) {
            subject.onNext(change(subject.value ?: RawCreditCard()))
        }
    }

    data class RawCreditCard(
        val cardHolderName: String = "",
        val cardNumber: String = "",
        val cvv: String = "",
        val expiryMonth: String = "",
        val expiryYear: String = ""
    )

    sealed class ExpiryDate {
        data class Valid(val month: String, val year: String) : ExpiryDate()
        object Invalid : ExpiryDate()
    }
}
