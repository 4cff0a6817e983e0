package com.solvarel.common.android.utils

import android.os.Looper
import com.jaldatro.common.logging.Logger
import io.reactivex.CompletableObserver
import io.reactivex.Observer

/**
 * Logs before throwing so the failure is recorded even if a caller catches the exception.
 */
fun throwIfMainThread() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        val exception = IllegalStateException("Called on main thread")
        Logger.error(exception)
        throw exception
    }
}

/**
 * Returns true on the main thread; otherwise subscribes the observer and reports an error to it.
 */
fun throwIfNotMainThread(observer: Observer<*>): Boolean {
    return if (Looper.myLooper() == Looper.getMainLooper()) {
        true
    } else {
        // RxJava observers expect onSubscribe before any terminal event, so it comes before
        // onError.
        observer.onSubscribe(io.reactivex.disposables.Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        false
    }
}

/**
 * Returns true and reports an error to the observer when called on the main thread.
 */
fun throwIfMainThread(observer: CompletableObserver): Boolean {
    // True here means the error was already sent and the caller must stop.
    return if (Looper.myLooper() == Looper.getMainLooper()) {
        observer.onSubscribe(io.reactivex.disposables.Disposables.empty())
        observer.onError(IllegalStateException("Expected to be called on the worker thread but was called on Main Thread"))
        true
    } else {
        false
    }
}
