/*
 * Per-subscriber bridge from Prefs change callbacks to an RxJava observer: it forwards only
 * changes to its own key, rereading the value with the retriever, and disposing it unregisters it
 * from Prefs.
 */
package com.solvarel.common.prefs.reactive.util

import com.solvarel.common.prefs.Prefs
import com.solvarel.common.prefs.PrefsChangeListener
import com.solvarel.common.rx.SimpleDisposable
import io.reactivex.Observer

internal class PrefsObservableListener<Type : Any>(
        private val prefs: Prefs,
        private val prefKey: String,
        private val defValue: Type,
        private val observer: Observer<in Type>,
        private val retriever: Prefs.(String, Type) -> Type
): SimpleDisposable(), PrefsChangeListener {

    override fun onPrefsValueChanged(prefs: Prefs, key: String) {
        // Changes to other keys are ignored, and callbacks arriving after disposal are dropped.
        if (!isDisposed && prefKey == key) {
            observer.onNext(retriever(prefs, prefKey, defValue))
        }
    }

    override fun onDispose() {
        // Unregisters so Prefs stops sending changes to this listener.
        prefs.removeListener(this)
    }

}
