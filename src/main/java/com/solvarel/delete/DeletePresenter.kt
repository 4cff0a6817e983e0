/*
 * Maps delete-screen intentions to actions and folds results into a DeleteState that carries a
 * single boolean flag. It does this through the mapper and reducer it supplies to
 * MVIBasePresenter.
 */
package com.solvarel.delete

import com.solvarel.common.mvi.MVIBasePresenter

class DeletePresenter(deleteInteractor: DeleteInteractor) : MVIBasePresenter<DeleteIntentions, DeleteState, DeleteAction, DeleteResult>(deleteInteractor) {

    override val defaultState: DeleteState
        get() = DeleteState(false)

    override val lastStateIntention: DeleteIntentions
        get() = DeleteIntentions.Cancel

    /**
     * Confirm maps to Show, Cancel to Hide and Back to Close; because the when is used as an
     * expression, a new intention type needs a branch here.
     */
    override fun intentionToActionMapper(): (DeleteIntentions) -> DeleteAction =
        { intention ->
            when (intention) {
                is DeleteIntentions.Confirm -> DeleteAction.Show
                is DeleteIntentions.Cancel -> DeleteAction.Hide
                is DeleteIntentions.Back -> DeleteAction.Close
            }
        }

    /**
     * Started sets the flag to true, while Finished and Failed both reset it to false, so a failed
     * delete leaves the same state as a finished one. Other returns the previous state unchanged.
     */
    override fun stateReducer(): (DeleteState, DeleteResult) -> DeleteState =
        { prevState, result ->
            when (result) {
                is DeleteResult.Started -> prevState.copy(true)
                is DeleteResult.Finished -> prevState.copy(false)
                is DeleteResult.Failed -> prevState.copy(false)
                is DeleteResult.Other -> prevState
            }
        }
}
