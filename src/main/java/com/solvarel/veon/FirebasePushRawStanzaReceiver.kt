/*
 * Handles a broadcast that carries a raw XMPP stanza string delivered by a Firebase push, and
 * routes it to the matching use case. `onReceive` keeps the CPU awake if the screen is off,
 * injects the dependencies, and then runs the work on the IO scheduler. That work reloads the
 * current user and parses the string with Smack. It maps the stanza to an app model and sends
 * Jingle IQs to the call handler and messages to the message handler. `appStateProvider` is told
 * that handling started and, in the end, that it finished.
 */
package com.solvarel.veon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.solrevik.button.db.model.callhistory.UserStore
import com.solvarel.common.service.BackgroundService
import com.solvarel.di.VeonDagger
import com.solvarel.xmpp.interactors.ReceiveFirebaseStanzaUseCase
import com.solvarel.xmpp.jingle.JingleIQRequestUseCase
import com.solvarel.xmpp.jingle.JingleSessionIq
import com.solvarel.xmpp.model.XmppMessage
import com.solvarel.xmpp.smack.switchmaps.StanzaTransformer
import javax.inject.Inject
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.util.PacketParserUtils
import rx.Completable
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Handles a raw stanza received via a Firebase push.
 */
class FirebasePushRawStanzaReceiver : BroadcastReceiver() {
    @Inject lateinit var appStateProvider: BackgroundService
    @Inject lateinit var receiveFirebaseStanzaUseCase: ReceiveFirebaseStanzaUseCase
    @Inject lateinit var jingleIQRequestUseCase: JingleIQRequestUseCase

    override fun onReceive(context: Context, intent: Intent) {
        acquirePowerWakeLock(context)
        // Injection must happen before `execute` subscribes, because the action reads all three
        // injected fields.
        VeonDagger.getInstance(context).appComponent.inject(this)
        execute(intent, context).subscribeOn(Schedulers.io()).subscribe()
    }

    private fun execute(intent: Intent, context: Context): Completable {
        return Completable.fromAction {
            // Because the matching `true` call sits in `finally`, the flag is reset even when user
            // reload or parsing throws.
            appStateProvider.notificationExecuted(false)
            try {
                UserStore.reloadCurrentUser(context)
                val stanzaString = intent.getStringExtra(EXTRA_RAW_STANZA)
                val stanza = PacketParserUtils.parseStanza<Stanza>(stanzaString)
                // Dispatch is by the transformed model type; any other stanza is only logged, with
                // its raw text for diagnosis.
                when (val parsedStanza = StanzaTransformer.apply(stanza)) {
                    is JingleSessionIq -> jingleIQRequestUseCase.incomingIq(parsedStanza)
                    is XmppMessage -> receiveFirebaseStanzaUseCase.execute(parsedStanza).blockingAwait()
                    else -> Timber.e("Unknown received stanza. Raw value = $stanzaString")
                }
            } finally {
                appStateProvider.notificationExecuted(true)
            }
        }
    }

    // The device may be asleep, so take a partial wake lock while the stanza is handled.
    private fun acquirePowerWakeLock(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is taken only while the screen is not interactive; an awake device needs none.
        if (!powerManager.isInteractive) {
            val wakelock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "veon.voip.push.call")
            wakelock.acquire(LOCK_TIMEOUT)
        }
    }

    companion object {
        const val EXTRA_RAW_STANZA = "extra.raw.stanza"
        /**
         * 20 * 1000 = 20000 ms, so the wake lock expires on its own after 20 seconds.
         */
        private const val LOCK_TIMEOUT = 20 * 1000L
    }

}
