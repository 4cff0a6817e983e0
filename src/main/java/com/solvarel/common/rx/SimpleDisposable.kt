package com.solvarel.common.rx

import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A Disposable that runs [onDispose] once, on the first dispose call.
 */
abstract class SimpleDisposable : Disposable {

    private val disposed = AtomicBoolean(false)

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            onDispose()
        }
    }

    override fun isDisposed(): Boolean = disposed.get()

    protected abstract fun onDispose()
}
