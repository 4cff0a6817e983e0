/*
 * Turns payment settings intentions into actions and folds the interactor's results into screen
 * state, handing both functions to the shared MVI presenter base. Load, restore and add-card
 * intentions each map one-to-one to an action. Restore is also the intention the base class gets
 * as lastStateIntention.
 */
package com.solvarel.payment.settings

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class PaymentSettingsPresenter(
        interactor: PaymentSettingsInteractor
) : MVIBasePresenter<PaymentSettingsIntention, PaymentSettingsState, PaymentSettingsAction, PaymentSettingsResult>(
        interactor
) {

    override val defaultState: PaymentSettingsState
        get() = PaymentSettingsState()

    override val lastStateIntention: PaymentSettingsIntention
        get() = PaymentSettingsIntention.Restore

    override fun intentionToActionMapper(): (PaymentSettingsIntention) -> PaymentSettingsAction = {
        when (it) {
            is PaymentSettingsIntention.InitialIntention -> PaymentSettingsAction.Load
            is PaymentSettingsIntention.Restore -> PaymentSettingsAction.Restore
            is PaymentSettingsIntention.AddCardClicked -> PaymentSettingsAction.AddCard
        }
    }

    /**
     * Loading and Settings both start from a fresh default state, so no earlier value survives
     * them. Only Failure carries the previous values forward.
     */
    override fun stateReducer(): (PaymentSettingsState, PaymentSettingsResult) -> PaymentSettingsState = { state, result ->
        when (result) {
            is PaymentSettingsResult.Loading -> PaymentSettingsState()
            is PaymentSettingsResult.Settings -> PaymentSettingsState(isPaymentEnabled = MviValue(result.enabled))
            is PaymentSettingsResult.Failure -> state.copy()
        }
    }

}
