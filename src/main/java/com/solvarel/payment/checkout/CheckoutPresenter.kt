package com.solvarel.payment.checkout

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class CheckoutPresenter(checkoutInteractor: CheckoutInteractor) : MVIBasePresenter<CheckoutIntention, CheckoutState, CheckoutAction, CheckoutResult>(checkoutInteractor) {

    /**
     * The getter builds a fresh CheckoutState on every access, so callers never share one default
     * instance.
     */
    override val defaultState: CheckoutState
        get() = CheckoutState()

    override val lastStateIntention: CheckoutIntention
        get() = CheckoutIntention.GetLastState

    override fun intentionToActionMapper(): (CheckoutIntention) -> CheckoutAction = {
        when (it) {
            is CheckoutIntention.Init -> CheckoutAction.Init
            is CheckoutIntention.Pay -> CheckoutAction.Pay
            is CheckoutIntention.Next -> CheckoutAction.Next
            is CheckoutIntention.EnterPaymentMethod -> CheckoutAction.EnterPaymentMethod
            is CheckoutIntention.GetLastState -> CheckoutAction.GetLastState
        }
    }

    /**
     * ToggleCvv always leaves isCvvVisible true, but its event carries the negated previous flag:
     * from false the event is true, from true it is false. LastState returns the previous state
     * unchanged.
     */
    override fun stateReducer(): (CheckoutState, CheckoutResult) -> CheckoutState = { prev, result ->
        when (result) {
            is CheckoutResult.OrderResult -> prev.copy(orderId = result.orderId, amount = result.amount, paymentOptions = result.paymentOptions, emailRequired = result.emailRequired)
            is CheckoutResult.EnableButton -> prev.copy(buttonState = CheckoutButtonState.Enabled)
            is CheckoutResult.DisableButton -> prev.copy(buttonState = CheckoutButtonState.Disabled)
            is CheckoutResult.ShowLoading -> prev.copy(buttonState = CheckoutButtonState.Loading)
            is CheckoutResult.HideButton -> prev.copy(buttonState = CheckoutButtonState.Hidden)
            is CheckoutResult.ToggleCvv -> prev.copy(isCvvVisible = true, cvvVisibilityEvent = MviValue(!prev.isCvvVisible))
            is CheckoutResult.HideCvv -> prev.copy(isCvvVisible = false)
            is CheckoutResult.LastState -> prev
        }
    }
}
