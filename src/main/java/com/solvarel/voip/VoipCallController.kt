/*
 * Bridges incoming Jingle IQs and a Jingle session manager, and turns session state changes into
 * tones, notifications, proximity-sensor control and published state for observers. incomingIq
 * maps each IQ to a JingleRequest for the session manager, which reports new inbound sessions back
 * through newInboundJingleSession. The controller adds itself as a state listener on every session
 * it tracks. On each change, afterStateUpdate first adjusts tones, then publishes a
 * JingleSessionState and, for OFFER_ACK or OFFER_READY, rings or places the call.
 * currentJingleSession holds one session at a time and is cleared on TERMINATED or OFFER_TIMEOUT,
 * while the execute methods act on it from outside.
 */
package com.solvarel.voip

import com.solvarel.common.rx.plusAssign
import com.solvarel.jingle.InboundJingleSession
import com.solvarel.jingle.JingleRequest
import com.solvarel.jingle.JingleSession
import com.solvarel.jingle.JingleSessionManager
import com.solvarel.jingle.OutboundJingleSession
import com.solvarel.jingle.StateListener
import com.solvarel.jingle.TransportCandidate
import com.solvarel.xmpp.jingle.Action
import com.solvarel.xmpp.jingle.JingleIQRequestUseCase
import com.solvarel.xmpp.jingle.JingleSessionIq
import com.solvarel.xmpp.jingle.JingleTransportCandidate
import com.solvarel.xmpp.jingle.Reason
import com.jaldatro.common.logging.Logger

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Handles incoming Jingle IQs and drives the current Jingle session.
 *
 * Exposes the current session state and session errors so the
 * presentation layer can render a view based on the most recent session state.
 */
class VoipCallController(
        private val incomingVoipProvider: IncomingVoipProvider,
        private val voipServiceProvider: VoipServiceProvider,
        private val jingleSessionHolder: JingleSessionHolder,
        private val toneManager: ToneManager,
        private val sensorProvider: ProximitySensorProvider) : JingleSessionManager.JingleSessionListener, StateListener, JingleIQRequestUseCase {

    /**
     * The session the controller drives, set when an outbound session is initiated or an inbound
     * one arrives, and set back to null on a terminal state; null lets executeInitiateOutboundCall
     * start a new call.
     */
    private var currentJingleSession: JingleSession? = null
    /**
     * Picks busy tone versus end-call tone on termination; only executeMakeOutboundCall sets it
     * true, while inbound sessions and answering set it false.
     */
    private var isOutgoing: Boolean = false
    /**
     * Holds the 60-second outbound timer; cleared on ACCEPTED, TERMINATED and OFFER_TIMEOUT so the
     * timer cannot end a call that was answered or already ended.
     */
    private val callTimeoutDisposable = CompositeDisposable()
    /**
     * A serialized BehaviorSubject replays the latest state to new subscribers and orders
     * emissions from several threads; it is replaced after each terminal state, so observers must
     * read this property again to follow the next call.
     */
    internal var sessionState: Subject<JingleSessionState> =
            io.reactivex.subjects.BehaviorSubject
                    .create<JingleSessionState>()
                    .toSerialized()
    /**
     * A PublishSubject, so only subscribers present when an error arrives receive it.
     */
    internal var sessionError: PublishSubject<Throwable> = PublishSubject.create()

    init {
        // Every manager emitted gets this controller as a session listener; the subscription is
        // never disposed.
        jingleSessionHolder.sessionManagerObservable.subscribe { manager ->
            manager.sessionListeners.add(this)
        }

        // The current session, if any, is terminated with FAILED_APPLICATION before the error is
        // published to sessionError.
        jingleSessionHolder.jingleErrorObservable.subscribe { error ->
            executeEndCall(JingleSession.Reason.FAILED_APPLICATION)
            sessionError.onNext(error)
        }
    }

    private companion object {
        /**
         * Converts each [JingleTransportCandidate] of [list] to a [TransportCandidate].
         * A null list gives an empty result.
         */
        private fun convertTransportList(list: List<JingleTransportCandidate>?): ArrayList<TransportCandidate> {
            val outTransportList: ArrayList<TransportCandidate> = ArrayList()
            // A null list skips the loop and yields an empty list; each candidate's fields are
            // copied one to one in constructor order.
            list?.forEach { transportCandidate: JingleTransportCandidate ->
                val candidate = TransportCandidate(transportCandidate.component,
                        transportCandidate.foundation,
                        transportCandidate.generation,
                        transportCandidate.id,
                        transportCandidate.ip,
                        transportCandidate.network,
                        transportCandidate.port,
                        transportCandidate.priority,
                        transportCandidate.protocol,
                        transportCandidate.relAddr,
                        transportCandidate.relPort,
                        transportCandidate.type,
                        transportCandidate.tcpType,
                        transportCandidate.networkId,
                        transportCandidate.ufrag,
                        transportCandidate.networkCost,
                        transportCandidate.sdpMid,
                        transportCandidate.sdpMLineIndex,
                        transportCandidate.sdp)
                outTransportList.add(candidate)
            }
            return outTransportList
        }
    }

    /**
     * Reacts to state change coming from Jingle SDK.
     *
     * @param oldState one of the possible states of session before being changed.
     * @param newState one of the possible states of session after being changed.
     */
    override fun afterStateUpdate(oldState: JingleSession.SessionState, newState: JingleSession.SessionState) {
        Logger.info("Jingle session's state: $newState")

        // Tones are handled for every state before any state is published.
        handleSessionState(newState)
        when (newState) {
            // OFFER_ACK rings through executeInboundCallRing, which only acts when the current
            // session is an InboundJingleSession.
            JingleSession.SessionState.OFFER_ACK -> {
                sessionState.onNext(JingleSessionState(newState))
                sensorProvider.register()
                executeInboundCallRing()
            }
            // OFFER_READY places the call through executeMakeOutboundCall, which also marks the
            // call as outgoing.
            JingleSession.SessionState.OFFER_READY -> {
                sessionState.onNext(JingleSessionState(newState))
                sensorProvider.register()
                executeMakeOutboundCall()
            }
            JingleSession.SessionState.ACCEPTED -> {
                voipServiceProvider.updateNotification(newState)
                // The acceptance time in epoch milliseconds travels with the state so observers
                // can measure from that moment.
                sessionState.onNext(JingleSessionState(newState, System.currentTimeMillis()))
            }
            JingleSession.SessionState.TERMINATED, JingleSession.SessionState.OFFER_TIMEOUT -> {
                sensorProvider.unregister()
                // The reason is read here, before currentJingleSession is set to null below;
                // afterwards getCallTerminationReason would return null.
                sessionState.onNext(JingleSessionState(newState, reason = getCallTerminationReason()))
                // Swapped only after the terminal state is emitted, so current subscribers see it
                // but the next call starts with an empty subject instead of replaying it.
                this.sessionState = io.reactivex.subjects.BehaviorSubject
                        .create<JingleSessionState>()
                        .toSerialized()
                currentJingleSession = null
                voipServiceProvider.clearVoipNotification()
            }
            else -> {
                sessionState.onNext(JingleSessionState(newState))
            }
        }
    }

    /**
     * Reacts to new session creation
     *
     * @param inboundJingleSession instance of created [InboundJingleSession].
     */
    override fun newInboundJingleSession(inboundJingleSession: InboundJingleSession) {
        Logger.info("New inbound jingle session received (incoming call)")
        currentJingleSession = inboundJingleSession
        // Marking the call inbound means a busy or declined ending later plays the end-call tone
        // rather than the busy tone.
        this.isOutgoing = false
        currentJingleSession?.stateListeners?.add(this)
        incomingVoipProvider.inboundJingleSession(inboundJingleSession.remoteJid, false)
        voipServiceProvider.showVoipNotification(inboundJingleSession.remoteJid, false)
    }

    /**
     * Maps the incoming jingle session IQ to a [JingleRequest]
     * and passes it to the session manager.
     *
     * @param jingleSessionIq instance of received [JingleSessionIq].
     */
    override fun incomingIq(jingleSessionIq: JingleSessionIq) {
        val sessionId = jingleSessionIq.sessionId
        // A missing initiator or responder becomes an empty string instead of null.
        val initiator = jingleSessionIq.initiator?.full ?: ""
        val responder = jingleSessionIq.responder?.full ?: ""
        val actionEnum = jingleSessionIq.action
        // Used as an expression with no else branch, so the when must cover all five Action
        // values.
        val action = when (actionEnum) {
            Action.SESSION_ACCEPT -> JingleSession.Action.SESSION_ACCEPT
            Action.SESSION_INFO -> JingleSession.Action.SESSION_INFO
            Action.SESSION_INITIATE -> JingleSession.Action.SESSION_INITIATE
            Action.SESSION_TERMINATE -> JingleSession.Action.SESSION_TERMINATE
            Action.TRANSPORT_INFO -> JingleSession.Action.TRANSPORT_INFO
        }
        val description = jingleSessionIq.content?.description?.media
        val transports = convertTransportList(jingleSessionIq.content?.transport?.candidates)
        // A ringing IQ carries the RINGING info element; any other IQ carries null.
        val info = if (jingleSessionIq.isRinging) JingleSession.Info.RINGING.elem else null
        val reason = jingleSessionIq.reason
        // Null or unlisted reasons give a null reason value.
        val reasonValue = when (reason) {
            Reason.BUSY -> Reason.BUSY.value
            Reason.DECLINE -> Reason.DECLINE.value
            Reason.SUCCESS -> Reason.SUCCESS.value
            Reason.TIMEOUT -> Reason.TIMEOUT.value
            Reason.FAILED_APPLICATION -> Reason.FAILED_APPLICATION.value
            Reason.CANCEL -> Reason.CANCEL.value
            Reason.TIE_BREAK -> Reason.TIE_BREAK.value
            else -> null
        }
        // Only the dict-md5 entry is taken from the description; with no description the map is
        // empty.
        val captchaInfo = jingleSessionIq.content?.description?.let { jingleCaptchaInfo ->
            hashMapOf(
                    "dict-md5" to jingleCaptchaInfo.dictMd5
            )
        } ?: HashMap()

        val incomingSession = JingleRequest(sessionId, initiator, responder, action, description, transports, info, reasonValue, captchaInfo)

        jingleSessionHolder.sessionManager.handleRequest(incomingSession)
    }

    /**
     * Maps the session's termination reason back to an XMPP Reason; gives null when there is no
     * session or the reason is not one of the six listed.
     */
    private fun getCallTerminationReason(): Reason? {
        return when (currentJingleSession?.terminationReason) {
            JingleSession.Reason.FAILED_APPLICATION -> Reason.FAILED_APPLICATION
            JingleSession.Reason.DECLINE -> Reason.DECLINE
            JingleSession.Reason.BUSY -> Reason.BUSY
            JingleSession.Reason.TIMEOUT -> Reason.TIMEOUT
            JingleSession.Reason.SUCCESS -> Reason.SUCCESS
            JingleSession.Reason.CANCEL -> Reason.CANCEL
            else -> null
        }
    }

    /**
     * Plays or stops the tones that fit the given session state.
     *
     * @param state for current session
     */
    private fun handleSessionState(state: JingleSession.SessionState) {
        // Any state not matched below releases the tone generator.
        when (state) {
            JingleSession.SessionState.LOCAL_RINGING -> toneManager.playRingingTone()
            JingleSession.SessionState.REMOTE_RINGING -> toneManager.playRingbackTone()
            JingleSession.SessionState.ACCEPTED -> {
                // An accepted call cancels the pending outbound timeout.
                callTimeoutDisposable.clear()
                toneManager.startVoipAudio()
                toneManager.stopRingingTone()
            }
            JingleSession.SessionState.TERMINATED, JingleSession.SessionState.OFFER_TIMEOUT -> {
                callTimeoutDisposable.clear()
                toneManager.stopVoipAudio()
                toneManager.stopRingingTone()
                val reason = currentJingleSession?.terminationReason
                // The busy tone is only played for an outgoing call that was busy or declined.
                if ((reason != JingleSession.Reason.BUSY && reason != JingleSession.Reason.DECLINE) || !isOutgoing) {
                    toneManager.playEndCallTone()
                } else {
                    toneManager.playBusyTone()
                }
            }
            else -> toneManager.releaseToneGenerator()
        }
    }

    /**
     * Starts an outbound session with [peerJid] unless a session is already running.
     * The call is ended with a timeout reason if it is not accepted or ended within 60 seconds.
     */
    fun executeInitiateOutboundCall(peerJid: String) {
        // Returns silently while a session exists, so no second session or timer is started.
        if (currentJingleSession != null) {
            return
        }

        // The timer starts before the session is created; if neither ACCEPTED nor a terminal state
        // clears it within 60 seconds, the session is terminated with TIMEOUT.
        callTimeoutDisposable += io.reactivex.Observable.timer(60, TimeUnit.SECONDS)
                .subscribe({
                    executeEndCall(JingleSession.Reason.TIMEOUT)
                })

        Logger.info("Initiating the outbound call with $peerJid")
        currentJingleSession = jingleSessionHolder.sessionManager.initiateSession(peerJid)
        // The controller listens to the new session so its state changes reach afterStateUpdate.
        currentJingleSession?.stateListeners?.add(this)
        voipServiceProvider.showVoipNotification(peerJid, true)
    }

    fun executeMakeOutboundCall() {
        Logger.info("Placing the call...")
        // Set before the type check, so the call counts as outgoing even if placing fails.
        this.isOutgoing = true
        // The explicit cast is needed because currentJingleSession is a mutable property, which
        // Kotlin does not smart-cast.
        when (currentJingleSession) {
            is OutboundJingleSession -> (currentJingleSession as OutboundJingleSession).placeCall()
            else -> Logger.warn("Failed to place a call as the current session is not outbound.")
        }
    }

    fun executeInboundCallRing() {
        Logger.info("Executing inbound call ring.")
        when (currentJingleSession) {
            is InboundJingleSession -> (currentJingleSession as InboundJingleSession).ring()
            else -> Logger.warn("Failed to ring as the current session is not inbound.")
        }
    }

    fun executeInboundCallAnswer() {
        Logger.info("Executing inbound call answer.")
        // Answering always marks the call inbound for the tone choice at termination.
        this.isOutgoing = false
        when (currentJingleSession) {
            is InboundJingleSession -> (currentJingleSession as InboundJingleSession).answer()
            else -> Logger.warn("Failed to answer as the current session is not inbound.")
        }
    }

    /**
     * Signals call end
     *
     * @param reason termination reason
     */
    fun executeEndCall(reason: JingleSession.Reason) {
        Logger.info("Executing hangup with reason $reason.")
        // Does nothing without a session; tones, sensor, notification and state cleanup happen
        // only when the terminal state reaches afterStateUpdate.
        currentJingleSession?.terminate(reason)
    }

    override fun beforeStateUpdate(oldState: JingleSession.SessionState, newState: JingleSession.SessionState) {
        // Not yet used
    }
}
