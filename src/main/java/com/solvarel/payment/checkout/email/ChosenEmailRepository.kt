package com.solvarel.payment.checkout.email

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The email the user entered for the receipt during this checkout, if any.
 */
class ChosenEmailRepository {

    private val subject: BehaviorSubject<Choice> = BehaviorSubject.createDefault(Choice.Unchosen)

    fun observe(): Observable<Choice> = subject.hide()

    fun save(email: String) {
        subject.onNext(Choice.Chosen(email))
    }

    sealed class Choice {
        data class Chosen(val email: String) : Choice()
        object Unchosen : Choice()
    }
}
