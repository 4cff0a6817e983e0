package com.solvarel.voip.preparation

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class PreparationPresenter(interactor: PreparationInteractor) : MVIBasePresenter<PreparationIntention, PreparationState, PreparationAction, PreparationResult>(interactor) {

    override val lastStateIntention: PreparationIntention
        get() = PreparationIntention.Restore

    /**
     * The state starts not loading, with an empty value.
     */
    override val defaultState: PreparationState
        get() = PreparationState(isLoading = false, value = MviValue.empty())

    /**
     * Maps each intention to the action of the same name and passes payloads through unchanged.
     * The when is used as a value, so a new intention will not compile until it gets a branch
     * here.
     */
    override fun intentionToActionMapper(): (PreparationIntention) -> PreparationAction = {
        when (it) {
            PreparationIntention.Start -> PreparationAction.Start
            PreparationIntention.Restore -> PreparationAction.Restore
            is PreparationIntention.CheckBySeq -> PreparationAction.CheckBySeq(it.value)
            is PreparationIntention.CheckBareJid -> PreparationAction.CheckBareJid(it.value)
            is PreparationIntention.Invite -> PreparationAction.Invite(it.first, it.second)
            is PreparationIntention.Cancel -> PreparationAction.Cancel(it.first, it.second)
            PreparationIntention.Stop -> PreparationAction.Stop
        }
    }

    /**
     * A Dialog result replaces only value, wrapping its payload in DialogInfo, and keeps isLoading
     * as it was.
     */
    override fun stateReducer(): (PreparationState, PreparationResult) -> PreparationState = { prevState, result ->
        when (result) {
            PreparationResult.Loading -> prevState.copy()
            PreparationResult.Error -> prevState.copy(isLoading = true)
            PreparationResult.Done -> prevState.copy(isLoading = false)
            is PreparationResult.Dialog -> prevState.copy(value = MviValue(DialogInfo(result.value)))
        }
    }
}
