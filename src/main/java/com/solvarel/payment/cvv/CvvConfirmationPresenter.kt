/*
 * Maps user intentions on the CVV confirmation screen to interactor actions, and folds the
 * interactor's results into CvvConfirmationState. Intentions become actions through the mapper.
 * Results are applied to the previous state by the reducer, and the starting state is a default
 * CvvConfirmationState.
 */
package com.solvarel.payment.cvv

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class CvvConfirmationPresenter(interactor: CvvConfirmationInteractor) :
    MVIBasePresenter<CvvConfirmationIntention, CvvConfirmationState, CvvConfirmationAction, CvvConfirmationResult>(interactor) {

    override val defaultState: CvvConfirmationState
        get() = CvvConfirmationState()

    override val lastStateIntention: CvvConfirmationIntention
        get() = CvvConfirmationIntention.Init

    /**
     * Submit passes no data onward and maps to GetLastState. Only CvvEntered forwards the typed
     * cvv, as CvvInput.
     */
    override fun intentionToActionMapper(): (CvvConfirmationIntention) -> CvvConfirmationAction = { intention ->
        when (intention) {
            is CvvConfirmationIntention.Submit -> CvvConfirmationAction.GetLastState
            is CvvConfirmationIntention.Init -> CvvConfirmationAction.Init
            is CvvConfirmationIntention.CvvEntered -> CvvConfirmationAction.CvvInput(intention.cvv)
        }
    }

    /**
     * LastState and Processing return prevState unchanged, so only CardInfo and Done alter the
     * state.
     */
    override fun stateReducer(): (CvvConfirmationState, CvvConfirmationResult) -> CvvConfirmationState = { prevState, result ->
        when (result) {
            is CvvConfirmationResult.LastState -> prevState
            is CvvConfirmationResult.CardInfo -> prevState.copy(cardLabel = result.cardLabel, cardType = result.cardType)
            CvvConfirmationResult.Done -> prevState.copy(confirmed = MviValue(true))
            CvvConfirmationResult.Processing -> prevState
        }
    }
}
