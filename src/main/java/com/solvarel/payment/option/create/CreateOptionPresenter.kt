/*
 * Drives the payment-option creation screen. Each intention is mapped to an action for the
 * interactor given to the base presenter, and each result the interactor produces is folded into
 * CreateOptionState by the reducer. ScanCard is reported as the last-state intention. It maps to
 * GetLastState, whose LastState result returns the previous state unchanged.
 */
package com.solvarel.payment.option.create

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.model.CreateOptionOutcome

class CreateOptionPresenter(createOptionInteractor: CreateOptionInteractor) :
        MVIBasePresenter<CreateOptionIntention, CreateOptionState, CreateOptionAction, CreateOptionResult>(createOptionInteractor) {

    /**
     * The state starts with outcome NONE, and every other field keeps the constructor default of
     * CreateOptionState.
     */
    override val defaultState: CreateOptionState
        get() {
            return CreateOptionState(
                    CreateOptionOutcome.NONE
            )
        }

    override val lastStateIntention: CreateOptionIntention
        get() {
            return CreateOptionIntention.ScanCard
        }

    /**
     * Each intention maps to exactly one action. Initial passes on its sale-flow flag, and Submit
     * passes on the card model and the set-as-default choice.
     */
    override fun intentionToActionMapper(): (CreateOptionIntention) -> CreateOptionAction {
        return { intention ->
            when (intention) {
                is CreateOptionIntention.Initial -> CreateOptionAction.Initial(intention.isInSaleFlow)
                is CreateOptionIntention.ScanCard -> CreateOptionAction.GetLastState
                is CreateOptionIntention.Close -> CreateOptionAction.CloseCreateOptionScreen
                is CreateOptionIntention.Submit -> CreateOptionAction.SubmitCreateOption(
                        intention.cardModel,
                        intention.setAsDefault
                )
            }
        }
    }

    override fun stateReducer(): (CreateOptionState, CreateOptionResult) -> CreateOptionState {
        // Each result changes only the outcome or only the card-default visibility. For example,
        // Loading followed by Error ends with outcome FAILURE, while setCardDefaultState keeps
        // whatever value was last shown.
        return { prevState: CreateOptionState, result: CreateOptionResult ->
            when (result) {
                is CreateOptionResult.ShowSetCardDefault -> prevState.copy(
                        setCardDefaultState = MviValue(result.visible)
                )
                // Loading marks form progress, which is a separate outcome from the card progress
                // that Submitting sets.
                CreateOptionResult.Loading -> prevState.copy(
                        outcome = CreateOptionOutcome.FORM_SUBMISSION_PROGRESS
                )
                CreateOptionResult.Submitting -> prevState.copy(
                        outcome = CreateOptionOutcome.CARD_SUBMISSION_PROGRESS
                )
                is CreateOptionResult.Error -> prevState.copy(
                        outcome = CreateOptionOutcome.FAILURE
                )
                is CreateOptionResult.LastState -> prevState
            }
        }
    }
}
