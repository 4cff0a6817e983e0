/*
 * Observable that emits a preference's current value on subscription, then again whenever that key
 * changes, reading it through the given retriever extension function.
 */
package com.solvarel.common.prefs.reactive.util

import com.solvarel.common.prefs.Prefs
import io.reactivex.Observable
import io.reactivex.Observer

internal class PrefsObservable<Type : Any>(
        private val prefs: Prefs,
        private val prefKey: String,
        private val defValue: Type,
        private val retriever: Prefs.(String, Type) -> Type
): Observable<Type>() {

    override fun subscribeActual(observer: Observer<in Type>) {
        val listener = PrefsObservableListener<Type>(prefs, prefKey, defValue, observer, retriever)

        observer.onSubscribe(listener)

        // Registering before the initial read means a change made between the two is still
        // delivered rather than lost.
        prefs.addListener(listener)

        // Emit the initial value
        observer.onNext(retriever(prefs, prefKey, defValue))
    }
}
