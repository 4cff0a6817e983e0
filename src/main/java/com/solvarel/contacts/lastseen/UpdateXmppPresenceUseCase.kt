/*
 * Keeps the XMPP presence in step with the app's foreground state while the connection is
 * authenticated. Authenticated states switch to the foreground stream. Each change is turned, on
 * the io scheduler, into an AVAILABLE or AWAY presence carrying a capabilities extension. Failed
 * sends are logged and then retried through retryWithDelay on the computation scheduler.
 */
package com.solvarel.contacts.lastseen

import com.solvarel.common.rx.retryWithDelay
import com.solvarel.common.service.BackgroundService
import com.solvarel.xmpp.ConnectionState
import com.solvarel.xmpp.lastseen.CapabilitiesExtension
import com.solvarel.xmpp.interactors.XmppExecuteOnInitUseCase
import com.solvarel.xmpp.model.XmppPresence
import com.solvarel.xmpp.providers.MessagingProvider
import com.jaldatro.common.logging.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class UpdateXmppPresenceUseCase(
        private val messagingProvider: MessagingProvider,
        private val backgroundService: BackgroundService,
        private val ioScheduler: Scheduler,
        private val computationScheduler: Scheduler
) : XmppExecuteOnInitUseCase {
    /**
     * Delay schedule handed to retryWithDelay together with the computation scheduler.
     */
    val delaySeconds = longArrayOf(5, 15, 30, 60)

    override fun getPriority(): Int = 200

    override fun execute(): Completable {
        return messagingProvider.connectionState()
                .filter(ConnectedPredicate())
                .switchMap {
                    // Each Authenticated emission drops the previous inner stream and subscribes
                    // afresh; distinctUntilChanged keeps repeated equal values from sending the
                    // same presence twice.
                    backgroundService.isAppInForeground().distinctUntilChanged()
                }
                .observeOn(ioScheduler)
                .flatMapCompletable { isForeground ->
                    // Sends the presence matching the app state, retrying with growing delays on failure
                    Completable
                            .defer {
                                // Built inside defer so every retry resubscription creates and
                                // sends a new presence.
                                val presence = if (isForeground) {
                                    XmppPresence(mode = XmppPresence.Mode.AVAILABLE)
                                } else {
                                    XmppPresence(mode = XmppPresence.Mode.AWAY)
                                }
                                presence.addExtension(CapabilitiesExtension(listOf("jingle-v1")))
                                messagingProvider.send(presence).toCompletable()
                            }
                            .doOnError(PresenceErrorConsumer())
                            .toObservable<Unit>().retryWithDelay(delaySeconds, computationScheduler).ignoreElements()
                }
    }

    private class ConnectedPredicate : Predicate<ConnectionState> {
        fun isConnected(state: ConnectionState): Boolean {
            // Non-authenticated states are dropped rather than passed on, so the last foreground
            // subscription stays active until the next Authenticated state.
            return state == ConnectionState.Authenticated
        }

        @Throws(Exception::class)
        override fun test(t: ConnectionState): Boolean {
            return isConnected(t)
        }
    }

    /**
     * Runs through doOnError before each retry, so every failed attempt is logged.
     */
    private class PresenceErrorConsumer : Consumer<Throwable> {
        fun logError(e: Throwable) {
            Logger.e(e, "Can not update presence")
        }

        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            logError(t)
        }
    }
}
