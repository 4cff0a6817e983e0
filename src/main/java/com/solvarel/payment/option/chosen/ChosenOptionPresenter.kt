/*
 * Maps user intentions on the chosen-payment-option screen to actions for the interactor handed to
 * MVIBasePresenter, and folds each result back into a ChosenOptionState. A chosen option becomes a
 * display label and card type through PaymentOptionWrapperResolver, and the state starts with
 * empty content.
 */
package com.solvarel.payment.option.chosen

import com.solvarel.common.mvi.MVIBasePresenter

class ChosenOptionPresenter(
    val paymentOptionWrapperResolver: PaymentOptionWrapperResolver,
    chosenOptionInteractor: ChosenOptionInteractor
) : MVIBasePresenter<ChosenOptionIntention, ChosenOptionState, ChosenOptionAction, ChosenOptionResult>(
    chosenOptionInteractor
) {

    /**
     * A new instance is built on each read; only the content is set here, so add-button visibility
     * falls back to ChosenOptionState's own default.
     */
    override val defaultState: ChosenOptionState
        get() = ChosenOptionState(ChosenOptionContent.CHOSEN_OPTION_CONTENT_EMPTY)

    override val lastStateIntention: ChosenOptionIntention
        get() = ChosenOptionIntention.LastState

    /**
     * Close and LastState both become GetLastState, and SelectOption becomes Init rather than a
     * selection action; only ChangeOption carries a value, the newly chosen option.
     */
    override fun intentionToActionMapper(): (ChosenOptionIntention) -> ChosenOptionAction {
        return {
            when (it) {
                is ChosenOptionIntention.Close -> ChosenOptionAction.GetLastState
                is ChosenOptionIntention.Submit -> ChosenOptionAction.ChangePaymentOption
                is ChosenOptionIntention.SelectOption -> ChosenOptionAction.Init
                is ChosenOptionIntention.CreateOption -> ChosenOptionAction.AddPaymentOption
                is ChosenOptionIntention.LastState -> ChosenOptionAction.GetLastState
                is ChosenOptionIntention.ChangeOption -> ChosenOptionAction.OnNewPaymentOptionChosen(it.value)
            }
        }
    }

    /**
     * NoOption clears the content but keeps add-button visibility, HideAddButton changes
     * visibility but keeps the content, and LastState returns the previous state unchanged.
     */
    override fun stateReducer(): (ChosenOptionState, ChosenOptionResult) -> ChosenOptionState {
        return { prevState, result ->
            when (result) {
                is ChosenOptionResult.ChosenOption -> prevState.copy(
                    content = ChosenOptionContent.Selected(
                        paymentOptionWrapperResolver.resolveCardLabel(result.option),
                        paymentOptionWrapperResolver.resolveCardType(result.option)
                    )
                )
                is ChosenOptionResult.NoOption -> prevState.copy(content = ChosenOptionContent.CHOSEN_OPTION_CONTENT_EMPTY)
                is ChosenOptionResult.HideAddButton -> prevState.copy(isAddButtonVisible = false)
                is ChosenOptionResult.LastState -> prevState
            }
        }
    }
}
