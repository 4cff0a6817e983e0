/*
 * Forwards a Single's success value or its error into a SingleSubject, so the subject's own
 * subscribers receive the single result that this observer gets.
 */
package com.solvarel.common.rx

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.subjects.SingleSubject

internal class SingleSubjectObserver<T : Any>(private val subject: SingleSubject<T>) : DisposableSingleObserver<T>() {

    override fun onSuccess(value: T) {
        subject.onSuccess(value)
    }

    override fun onError(e: Throwable) {
        subject.onError(e)
    }
}
