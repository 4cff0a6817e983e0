/*
 * Turns user intentions for choosing a payment option into actions for the interactor, then folds
 * the interactor's results back into the view state. The interactor is handed to the base
 * presenter, and this class supplies only the two mappings plus the default and last-state values.
 */
package com.solvarel.payment.option.select

import com.solvarel.common.mvi.MVIBasePresenter

class SelectPaymentOptionPresenter(
        interactor: SelectPaymentOptionInteractor
):
        MVIBasePresenter<
                SelectPaymentOptionIntention,
                SelectPaymentOptionState,
                SelectPaymentOptionAction,
                SelectPaymentOptionResult>(interactor) {

    /**
     * This is a getter, so each read builds a fresh default state instead of sharing one instance.
     */
    override val defaultState: SelectPaymentOptionState
        get() = SelectPaymentOptionState()

    override val lastStateIntention: SelectPaymentOptionIntention
        get() = SelectPaymentOptionIntention.LAST_STATE

    /**
     * Each intention maps to exactly one action; only OPTION_CREATED carries data, and its option
     * is passed into OnNewPaymentOptionAdded.
     */
    override fun intentionToActionMapper(): (SelectPaymentOptionIntention) -> SelectPaymentOptionAction {
        return { paymentOptionIntention ->
            when (paymentOptionIntention) {
                is SelectPaymentOptionIntention.LAST_STATE -> SelectPaymentOptionAction.GetLastState
                is SelectPaymentOptionIntention.INITIAL -> SelectPaymentOptionAction.Init
                is SelectPaymentOptionIntention.SELECT_ADD_NEW_CARD -> SelectPaymentOptionAction.UseNewPaymentOption
                is SelectPaymentOptionIntention.SELECT_USE_SELECTED_CARD -> SelectPaymentOptionAction.UseSelectedPaymentOption
                is SelectPaymentOptionIntention.OPTION_CREATED -> SelectPaymentOptionAction.OnNewPaymentOptionAdded(paymentOptionIntention.option)
            }
        }
    }

    override fun stateReducer(): (SelectPaymentOptionState, SelectPaymentOptionResult) -> SelectPaymentOptionState {
        return { prevState, result ->
            when (result) {
                is SelectPaymentOptionResult.Loading -> SelectPaymentOptionState()
                is SelectPaymentOptionResult.EnableUserSelectPaymentOption -> SelectPaymentOptionState(result.isEnabled)
                is SelectPaymentOptionResult.LastState -> prevState
            }
        }
    }
}
