/*
 * Drives the voip preparation flow through the MVI base presenter: intentions become actions for
 * the interactor, and the interactor's results are folded into a PreparationState. Restore is the
 * intention named for the last state, and the default state starts with loading off and an empty
 * value.
 */
package com.solvarel.voip.preparation

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class PreparationPresenter(interactor: PreparationInteractor) : MVIBasePresenter<PreparationIntention, PreparationState, PreparationAction, PreparationResult>(interactor) {

    override val lastStateIntention: PreparationIntention
        get() = PreparationIntention.Restore

    /**
     * Being a getter, this builds a fresh PreparationState on every access.
     */
    override val defaultState: PreparationState
        get() = PreparationState(isLoading = false, value = MviValue.empty())

    override fun intentionToActionMapper(): (PreparationIntention) -> PreparationAction = {
        when (it) {
            PreparationIntention.Initial -> PreparationAction.Reset
            // LastState comes back as a result that the reducer passes through unchanged.
            PreparationIntention.Restore -> PreparationAction.LastState
            is PreparationIntention.CheckBySeq -> PreparationAction.CheckSeq(it.value)
            is PreparationIntention.CheckByJid -> PreparationAction.CheckJid(it.jid)
            is PreparationIntention.InviteJid -> PreparationAction.InviteJid(it.jid, it.userName)
            is PreparationIntention.InviteSeq -> PreparationAction.InviteSeq(it.seq, it.userName)
            PreparationIntention.Cancel -> PreparationAction.Cancel
        }
    }

    override fun stateReducer(): (PreparationState, PreparationResult) -> PreparationState = { prevState, result ->
        when (result) {
            // Only the flag changes here, so any dialog value already held survives.
            PreparationResult.Loading -> prevState.copy(isLoading = true)
            PreparationResult.LastState -> prevState
            // Success clears loading but keeps the value, while LegacyClientFound below swaps in a
            // DialogInfo for the contact name and leaves isLoading as it was.
            PreparationResult.Success -> prevState.copy(isLoading = false)
            is PreparationResult.LegacyClientFound -> prevState.copy(value = MviValue(DialogInfo(result.contactName)))
        }
    }
}
