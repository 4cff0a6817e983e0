package com.solvarel.voip.rtc

import android.content.BroadcastReceiver
import android.content.Context
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Unregisters [receiver] from [context] when disposed, once.
 */
class ReceiverDisposable(private val context: Context,
                         private val receiver: BroadcastReceiver) : Disposable {

    private val disposed = AtomicBoolean(false)

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            try {
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
                // Never registered, or already unregistered: nothing to undo.
            }
        }
    }

    override fun isDisposed(): Boolean = disposed.get()
}
