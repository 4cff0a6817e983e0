/*
 * Defines the value types that connect the call screens to the call logic. VoipIntention is what a
 * screen sends, VoipAction is the work to do, VoipResult is an outcome, and VoipState is what gets
 * rendered. VoipAction has a counterpart for every intention except Idle.
 * VoipResult.SessionUpdated carries the session state, start time, mute flag and connection id and
 * time that VoipState also holds.
 */
package com.solvarel.voip

import com.solvarel.jingle.JingleSession

/**
 * Who is called or calling, as the call screen shows them.
 */
data class VoipProfile(val name: String, val number: String, val avatarUrl: String?)

/**
 * VoipActivity sends StartCall, LoadLastState, Accept, Decline, Hangup, SetMuted and
 * SetSpeakerEnabled; Idle and EndCallIntention are not sent from there.
 */
sealed class VoipIntention {
    object Idle : VoipIntention()
    object LoadLastState : VoipIntention()
    object Hangup : VoipIntention()
    data class StartCall(val callee: String, val profile: VoipProfile) : VoipIntention()
    data class SetMuted(val value: Boolean) : VoipIntention()
    data class SetSpeakerEnabled(val value: Boolean) : VoipIntention()
    data class Accept(val value: Boolean) : VoipIntention()
    data class Decline(val value: Boolean) : VoipIntention()
    data class EndCallIntention(val reason: JingleSession.Reason) : VoipIntention()
}

sealed class VoipAction {
    object LoadLastState : VoipAction()
    object Hangup : VoipAction()
    data class StartCall(val callee: String, val profile: VoipProfile) : VoipAction()
    data class SetMuted(val value: Boolean) : VoipAction()
    data class SetSpeakerEnabled(val value: Boolean) : VoipAction()
    data class Accept(val value: Boolean) : VoipAction()
    data class Decline(val value: Boolean) : VoipAction()
    data class EndCall(val reason: JingleSession.Reason) : VoipAction()
}

/**
 * NoChange is an outcome that leaves the state as it was; Failed carries the error.
 */
sealed class VoipResult {
    object NoChange : VoipResult()
    data class Failed(val error: Throwable) : VoipResult()
    data class ProfileLoaded(val callEvent: VoipProfile) : VoipResult()
    data class SessionUpdated(val callEvent: JingleSession.SessionState,
                              val startTimeMillis: Long,
                              val isMuted: Boolean,
                              val connectionId: String?,
                              val connectionTime: Long) : VoipResult()
}

/**
 * What the call screens render: the peer, the session state, when the call was accepted (epoch
 * ms), whether the microphone is muted, and the last error.
 */
data class VoipState(val sessionState: JingleSession.SessionState? = null,
                     val remoteName: String = "",
                     val remoteNumber: String = "",
                     val remoteAvatarUrl: String? = null,
                     val startTime: Long = 0L,
                     val isMuted: Boolean = false,
                     val connectionId: String? = null,
                     val connectionTime: Long = 0L,
                     val lastError: Throwable? = null) {

    fun error(): Throwable? = lastError

    /**
     * True only for ACCEPTED; ringing and setup states count as not accepted.
     */
    fun isAccepted(): Boolean = sessionState == JingleSession.SessionState.ACCEPTED

    fun acceptedCallTime(): Long = startTime

    fun sessionState(): JingleSession.SessionState? = sessionState
}

/**
 * Lets code refer to CallSession under the interactor name.
 */
typealias VoipInteractor = CallSession
