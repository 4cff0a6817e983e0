package com.solvarel.common.prefs.reactive

import io.reactivex.Completable
import io.reactivex.Single

/** [com.solvarel.common.prefs.Prefs] reads and writes as streams that run on subscription. */
interface ReactivePrefs {
    fun getBoolean(key: String, defValue: Boolean): Single<Boolean>

    fun putBoolean(key: String, value: Boolean): Completable

    fun getSingle(key: String, defValue: Boolean): Single<Boolean> = getBoolean(key, defValue)
}
