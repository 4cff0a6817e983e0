/*
 * Wraps a network-service action as a Completable: each subscription builds a
 * NetworkServiceListener and hands it to the observer as its disposable.
 */
package com.solvarel.logout

import android.content.Context
import android.os.Handler
import io.reactivex.Completable
import io.reactivex.CompletableObserver

internal class NetworkServiceCompletable(
        private val appContext: Context,
        private val action: String,
        private val handler: Handler) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        observer.onSubscribe(NetworkServiceListener(appContext, action, observer, handler))
    }
}
