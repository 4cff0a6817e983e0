/*
 * Turns VoIP actions from the call screens into results. Commands go to the VoipCallController.
 * Session states and errors from the controller are mapped to results. Two fields carry state
 * across actions: the mute flag and the last session state seen. Both are put into each
 * SessionUpdated.
 */
package com.solvarel.voip

import com.solvarel.common.mvi.MVIInteractor
import com.solvarel.jingle.JingleSession
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler

/**
 * The call screens' interactor: starts, answers, declines and ends calls through the
 * [VoipCallController] and turns the Jingle session states into results.
 */
class CallSession(private val callController: VoipCallController,
                  private val voipRepository: VoipRepository,
                  private val scheduler: Scheduler) : MVIInteractor<VoipAction, VoipResult> {

    /**
     * Set only by SetMuted and read into every SessionUpdated.
     */
    @Volatile
    private var muted = false

    /**
     * Written each time the session stream emits. Hangup uses it to pick the end reason, and
     * SetMuted uses it to re-emit the current state.
     */
    @Volatile
    private var lastState: JingleSessionState? = null

    /**
     * flatMap merges the results of every action, so each LoadLastState or StartCall adds one more
     * subscription to the session streams.
     */
    override fun actionProcessor(): ObservableTransformer<in VoipAction, out VoipResult> =
            ObservableTransformer { actions ->
                actions.observeOn(scheduler).flatMap { action ->
                    when (action) {
                        is VoipAction.LoadLastState -> sessionUpdates()
                        is VoipAction.StartCall -> {
                            // The call is started on the scheduler before any result is emitted.
                            callController.executeInitiateOutboundCall(action.callee)
                            // concatWith makes ProfileLoaded the first result, and the session
                            // states follow it.
                            Observable.just<VoipResult>(VoipResult.ProfileLoaded(action.profile))
                                    .concatWith(sessionUpdates())
                        }
                        is VoipAction.Accept -> run {
                            // Answering false ends the call with DECLINE, the same as a Decline
                            // action.
                            if (action.value) callController.executeInboundCallAnswer()
                            else callController.executeEndCall(JingleSession.Reason.DECLINE)
                            noChange()
                        }
                        is VoipAction.Decline -> run {
                            callController.executeEndCall(JingleSession.Reason.DECLINE)
                            noChange()
                        }
                        is VoipAction.Hangup -> run {
                            // Only an ACCEPTED last state ends the call as SUCCESS. Any other
                            // state, or no state yet, ends it as CANCEL.
                            val accepted = lastState?.state == JingleSession.SessionState.ACCEPTED
                            callController.executeEndCall(if (accepted) JingleSession.Reason.SUCCESS else JingleSession.Reason.CANCEL)
                            noChange()
                        }
                        is VoipAction.EndCall -> run {
                            callController.executeEndCall(action.reason)
                            noChange()
                        }
                        is VoipAction.SetMuted -> {
                            // The flag is stored before re-emitting, so the re-emitted state
                            // carries the new value.
                            muted = action.value
                            // Before any session state has been seen, nothing can be re-emitted
                            // and the result is NoChange.
                            lastState?.let { Observable.just(updated(it)) } ?: noChange()
                        }
                        is VoipAction.SetSpeakerEnabled -> noChange()
                    }
                }
            }

    /** The current session's states, and its errors as failures. */
    private fun sessionUpdates(): Observable<VoipResult> =
            Observable.merge(
                    callController.sessionState.map { state ->
                        lastState = state
                        // lastState is updated only while some session subscription is active.
                        updated(state)
                    },
                    callController.sessionError.map<VoipResult> { VoipResult.Failed(it) })

    /**
     * The current VoIP user's JID is read again for every result.
     */
    private fun updated(state: JingleSessionState): VoipResult =
            VoipResult.SessionUpdated(state.state, state.acceptedTime, muted,
                    voipRepository.currentVoipUserNow()?.jid, state.acceptedTime)

    /**
     * The result of actions whose command yields nothing to render at once.
     */
    private fun noChange(): Observable<VoipResult> = Observable.just(VoipResult.NoChange)
}
