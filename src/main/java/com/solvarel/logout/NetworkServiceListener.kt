/*
 * Bridges a NetworkService request into a CompletableObserver. Construction immediately starts the
 * service with the given action and a ResultReceiver, which reports back on the given handler.
 * After dispose, later results are ignored.
 */
package com.solvarel.logout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.solrevik.button.network.services.NetworkService
import com.jaldatro.common.logging.Logger
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Extends Disposable so a subscriber can cut off delivery to the observer.
 */
internal class NetworkServiceListener(appContext: Context,
                                     action: String,
                                     private val observer: CompletableObserver,
                                     private val handler: Handler) : Disposable{

    init {
        val service = Intent(appContext, NetworkService::class.java)
        .setAction(action)
            .putExtra("RESULT_RECEIVER",
                    object : ResultReceiver(handler) {
                        // Runs on the handler's thread once the service sends a result.
                        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                            Logger.log("continueLogout: %d", resultCode)
                            // 110 completes the observer, 111 reports a failure
                            if (isDisposed()) return
                            // Any result code other than 110 or 111 is logged and otherwise
                            // ignored, leaving the observer waiting.
                            when(resultCode) {
                                110 -> observer.onComplete()
                                111 -> observer.onError(NetworkServiceFailed)
                            }
                        }
                    })

        // Starting the service is a side effect of construction, so creating an instance sends the
        // request.
        appContext.startService(service)
    }

    private val unsubscribed = AtomicBoolean()

    override fun isDisposed() = unsubscribed.get()

    /**
     * Only stops delivery to the observer; the started service is not stopped.
     */
    override fun dispose() {
        unsubscribed.set(true)
    }
}
