/*
 * Turns VoIP user intentions into actions and folds action results into the screen state for the
 * base presenter. Both mappings are exhaustive when expressions without an else branch, so adding
 * an intention or result subtype fails to compile until it is handled here.
 */
package com.solvarel.voip

import com.solvarel.common.mvi.MVIBasePresenter

class VoipPresenter(interactor: VoipInteractor) : MVIBasePresenter<VoipIntention, VoipState, VoipAction, VoipResult>(interactor) {

    override val defaultState: VoipState
        get() = VoipState()

    override val lastStateIntention: VoipIntention
        get() = VoipIntention.LoadLastState

    /**
     * Idle and LoadLastState both map to LoadLastState; every other intention carries its payload
     * unchanged into the matching action.
     */
    override fun intentionToActionMapper(): (VoipIntention) -> VoipAction = { intention ->
        when (intention) {
            is VoipIntention.Hangup -> VoipAction.Hangup
            is VoipIntention.StartCall -> VoipAction.StartCall(intention.callee, intention.profile)
            is VoipIntention.LoadLastState -> VoipAction.LoadLastState
            is VoipIntention.SetMuted -> VoipAction.SetMuted(intention.value)
            is VoipIntention.SetSpeakerEnabled -> VoipAction.SetSpeakerEnabled(intention.value)
            is VoipIntention.Accept -> VoipAction.Accept(intention.value)
            is VoipIntention.Decline -> VoipAction.Decline(intention.value)
            is VoipIntention.Idle -> VoipAction.LoadLastState
            is VoipIntention.EndCallIntention -> VoipAction.EndCall(intention.reason)
        }
    }

    /**
     * Each result replaces only the fields it carries: Failed keeps the session data and sets
     * lastError, NoChange returns the previous state object itself, and SessionUpdated overwrites
     * all five session fields at once.
     */
    override fun stateReducer(): (VoipState, VoipResult) -> VoipState = { previousState, result ->
        when (result) {
            is VoipResult.NoChange -> previousState
            is VoipResult.Failed -> previousState.copy(lastError = result.error)
            is VoipResult.ProfileLoaded -> previousState.copy(
                remoteName = result.callEvent.name,
                remoteNumber = result.callEvent.number,
                remoteAvatarUrl = result.callEvent.avatarUrl)
            is VoipResult.SessionUpdated -> previousState.copy(
                sessionState = result.callEvent, //JingleSession.SessionState
                startTime = result.startTimeMillis,
                isMuted = result.isMuted,
                connectionId = result.connectionId,
                connectionTime = result.connectionTime)
        }
    }
}
