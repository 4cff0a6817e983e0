package com.solvarel.voip.rtc

import android.content.Context
import com.solvarel.common.TimeProvider
import com.solvarel.jingle.CandidateListener
import com.solvarel.jingle.RTCProvider
import com.solvarel.jingle.RtcSession
import com.solvarel.jingle.TransportCandidate
import com.solvarel.providers.ConnectivityProvider
import com.solvarel.voip.JingleHandlerImpl
import com.solvarel.voip.JingleSessionHolder
import com.solvarel.xmpp.JingleCredentials
import com.solvarel.xmpp.JingleCredentialsLoader
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Sets up calling for the signed-in user: loads the TURN credentials, then hands the
 * [JingleSessionHolder] a session manager whose media sessions this manager makes. The media
 * engine itself is a device library; here each session only writes and takes session
 * descriptions (no audio flows).
 */
class RtcCallManager(private val context: Context,
                     private val credentialsLoader: JingleCredentialsLoader,
                     private val sessionHolder: JingleSessionHolder,
                     private val connectivityProvider: ConnectivityProvider,
                     private val timeProvider: TimeProvider,
                     private val scheduler: Scheduler) : RTCProvider {

    @Volatile
    var turnCredentials: JingleCredentials? = null
        private set

    fun start(fullLocalJid: String,
              jingleHandler: JingleHandlerImpl,
              sdpDictionaries: List<String>,
              p2pEnabled: Boolean): Completable =
            credentialsLoader.load(JingleCredentials.Type.TURN)
                    .subscribeOn(scheduler)
                    .doOnSuccess { credentials ->
                        turnCredentials = credentials
                        sessionHolder.init(fullLocalJid, jingleHandler, this, sdpDictionaries, p2pEnabled)
                    }
                    .ignoreElement()

    /** Emits true while the device is online, false when it goes offline. */
    fun connectivityChanges(): Observable<Boolean> = connectivityProvider.observeConnectivityStateChanges()

    override fun createSession(): RtcSession = DescriptionOnlySession(timeProvider.now())

    private class DescriptionOnlySession(private val sessionVersion: Long) : RtcSession {

        private var candidateListener: CandidateListener? = null
        var remoteDescription: String? = null
            private set
        private val remoteCandidates = ArrayList<TransportCandidate>()

        override fun setCandidateListener(listener: CandidateListener) {
            candidateListener = listener
        }

        // Like the engine, the description is made off the caller's thread: the caller first keeps the session.
        override fun createOffer(onOffer: (String) -> Unit, onError: (Throwable) -> Unit) {
            Completable.fromAction { onOffer(description()) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, onError)
        }

        override fun createAnswer(remoteOffer: String, onAnswer: (String) -> Unit, onError: (Throwable) -> Unit) {
            remoteDescription = remoteOffer
            onAnswer(description())
        }

        override fun setRemoteAnswer(remoteAnswer: String) {
            remoteDescription = remoteAnswer
        }

        override fun addRemoteCandidates(candidates: List<TransportCandidate>) {
            remoteCandidates.addAll(candidates)
        }

        override fun close() {
            candidateListener = null
            remoteCandidates.clear()
        }

        private fun description(): String =
                "v=0\r\no=- $sessionVersion 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n" +
                        "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=rtpmap:111 opus/48000/2\r\n"
    }
}
