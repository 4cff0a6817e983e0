package com.solvarel.payment.cvv

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class CvvConfirmationPresenter(CvvConfirmationInteractor: CvvConfirmationInteractor) :
    MVIBasePresenter<CvvConfirmationIntention, CvvConfirmationState, CvvConfirmationAction, CvvConfirmationResult>(CvvConfirmationInteractor) {

    override val defaultState: CvvConfirmationState
        get() = CvvConfirmationState()

    override val lastStateIntention: CvvConfirmationIntention
        get() = CvvConfirmationIntention.Init

    /**
     * Only CvvEntered passes its value on; Submit maps to Evaluate carrying no cvv.
     */
    override fun intentionToActionMapper(): (CvvConfirmationIntention) -> CvvConfirmationAction = { intention ->
        when (intention) {
            is CvvConfirmationIntention.Submit -> CvvConfirmationAction.Evaluate
            is CvvConfirmationIntention.Init -> CvvConfirmationAction.Initialize
            is CvvConfirmationIntention.CvvEntered -> CvvConfirmationAction.CheckCvv(intention.cvv)
        }
    }

    /**
     * Idle leaves the state untouched; Prefilled replaces only cvv and email and keeps the flags.
     */
    override fun stateReducer(): (CvvConfirmationState, CvvConfirmationResult) -> CvvConfirmationState = { prevState, result ->
        when (result) {
            is CvvConfirmationResult.Idle -> prevState
            is CvvConfirmationResult.Prefilled -> prevState.copy(cvv = result.cvv, email = result.email)
            // Neither branch clears the other flag, so confirmed and failed can both end up set.
            CvvConfirmationResult.Confirmed -> prevState.copy(confirmed = MviValue(true))
            CvvConfirmationResult.Failed -> prevState.copy(failed = MviValue(true))
        }
    }
}
