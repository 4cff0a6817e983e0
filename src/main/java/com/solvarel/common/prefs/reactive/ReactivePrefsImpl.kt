/*
 * Wraps a synchronous Prefs store in RxJava types: reads become a Single, writes a Completable,
 * and int values can be observed as a change stream through PrefsObservable.
 */
package com.solvarel.common.prefs.reactive

import com.solvarel.common.prefs.Prefs
import com.solvarel.common.prefs.reactive.util.PrefsObservable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class ReactivePrefsImpl(private val prefs: Prefs) : ReactivePrefs {

    override fun getBoolean(key: String, defValue: Boolean): Single<Boolean> {
        return Single.fromCallable { prefs.getBoolean(key, defValue) }
    }

    override fun putBoolean(key: String, value: Boolean): Completable {
        // Nothing is written until the Completable is subscribed, and each subscription repeats
        // the write.
        return Completable.fromAction { prefs.putBoolean(key, value) }
    }

    fun observeInt(key: String, defValue: Int): Observable<Int> = PrefsObservable(prefs, key, defValue, Prefs::getInt)
}
