package com.solvarel.voip.rtc

import com.jaldatro.common.logging.Logger
import com.solvarel.jingle.RTCProvider
import com.solvarel.xmpp.JingleCredentials
import com.solvarel.xmpp.JingleCredentialsLoader
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * The media side handed to the Jingle session manager when calling is set up: its sessions come
 * from [RtcCallManager]. [start] fetches the TURN credentials ahead of the first call, so they
 * are cached by the time a session needs them.
 */
class RtcCallController(private val rtcCallManager: RtcCallManager,
                        private val credentialsLoader: JingleCredentialsLoader,
                        private val scheduler: Scheduler) : RTCProvider by rtcCallManager {

    @Volatile
    private var credentialsRequest: Disposable? = null

    /** A failed request is logged; the credentials are then asked for again by the next call. */
    fun start() {
        credentialsRequest?.dispose()
        credentialsRequest = credentialsLoader.load(JingleCredentials.Type.TURN)
                .subscribeOn(scheduler)
                .subscribe({ Logger.info("TURN credentials loaded, valid until %d", it.expireTimeMs) },
                        { Logger.error(it, "Failed to load TURN credentials") })
    }
}
