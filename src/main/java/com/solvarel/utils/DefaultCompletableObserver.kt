package com.solvarel.utils

import com.jaldatro.common.logging.Logger
import io.reactivex.observers.DisposableCompletableObserver

/**
 * For Completables run fire-and-forget: completion needs nothing more, a failure is only logged.
 */
open class DefaultCompletableObserver : DisposableCompletableObserver() {

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        Logger.e(e, "Completable failed")
    }
}
