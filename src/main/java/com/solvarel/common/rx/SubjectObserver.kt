package com.solvarel.common.rx

import io.reactivex.observers.DisposableObserver

/**
 * Relays the upstream's values, error and completion into the wrapped subject.
 */
internal class SubjectObserver<T : Any>(private val subject: Subject<T>) : DisposableObserver<T>() {

    override fun onNext(value: T) {
        subject.onNext(value)
    }

    override fun onError(e: Throwable) {
        subject.onError(e)
    }

    override fun onComplete() {
        subject.onComplete()
    }
}
