package com.solvarel.payment.option.create

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.payment.model.CreateOptionOutcome

class CreateOptionPresenter(createOptionInteractor: CreateOptionInteractor) :
        MVIBasePresenter<CreateOptionIntention, CreateOptionState, CreateOptionAction, CreateOptionResult>(createOptionInteractor) {

    /**
     * Built anew on each read, so every caller gets its own state starting with outcome NONE.
     */
    override val defaultState: CreateOptionState
        get() {
            return CreateOptionState(
                    CreateOptionOutcome.NONE
            )
        }

    /**
     * Always ScanCard, whatever intention actually produced the last state.
     */
    override val lastStateIntention: CreateOptionIntention
        get() {
            return CreateOptionIntention.ScanCard
        }

    override fun intentionToActionMapper(): (CreateOptionIntention) -> CreateOptionAction {
        // Every intention maps to exactly one action. Initial and Submit copy their fields across,
        // while ScanCard and Close carry nothing.
        return { intention ->
            when (intention) {
                is CreateOptionIntention.Initial -> CreateOptionAction.Initial(intention.paymentType)
                is CreateOptionIntention.ScanCard -> CreateOptionAction.ScanCard
                is CreateOptionIntention.Close -> CreateOptionAction.Close
                is CreateOptionIntention.Submit -> CreateOptionAction.Submit(
                        intention.paymentOptionLabel,
                        intention.first,
                        intention.last
                )
            }
        }
    }

    override fun stateReducer(): (CreateOptionState, CreateOptionResult) -> CreateOptionState {
        // Only the field a result concerns is copied, so progress and outcome update
        // independently. Ignored returns prevState itself, unchanged.
        return { prevState: CreateOptionState, result: CreateOptionResult ->
            when (result) {
                is CreateOptionResult.Progress -> prevState.copy(
                        progress = MviValue(result.progress)
                )
                // FormSubmission and CardSubmission are matched without `is`, so they are single
                // instances.
                CreateOptionResult.FormSubmission -> prevState.copy(
                        outcome = CreateOptionOutcome.FORM_SUBMISSION_PROGRESS
                )
                CreateOptionResult.CardSubmission -> prevState.copy(
                        outcome = CreateOptionOutcome.CARD_SUBMISSION_PROGRESS
                )
                is CreateOptionResult.Failure -> prevState.copy(
                        outcome = CreateOptionOutcome.FAILURE
                )
                is CreateOptionResult.Ignored -> prevState
            }
        }
    }
}
