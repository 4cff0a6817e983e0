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
            is CheckoutIntention.CheckoutButtonPaymentIntent -> CheckoutAction.Pay
            is CheckoutIntention.CheckoutButtonNextIntent -> CheckoutAction.Next
            is CheckoutIntention.CheckoutButtonAddPaymentIntent -> CheckoutAction.EnterPaymentMethod
            is CheckoutIntention.GetLastState -> CheckoutAction.GetLastState
        }
    }

    /**
     * ShowCvvInput shows the CVV input and asks for its text to be cleared only when it was hidden
     * (it is sent again on every CVV change). LastState returns the previous state unchanged.
     */
    override fun stateReducer(): (CheckoutState, CheckoutResult) -> CheckoutState = { prev, result ->
        when (result) {
            is CheckoutResult.OrderResult -> prev.copy(title = result.title, originalPrice = result.price, userEmailRequired = result.emailRequired)
            is CheckoutResult.EnablePay -> prev.copy(checkoutButtonState = CheckoutButtonState.WalletChooseCardMode)
            is CheckoutResult.DisablePay -> prev.copy(checkoutButtonState = CheckoutButtonState.WalletPayMode)
            is CheckoutResult.EnablePayWithoutCvv -> prev.copy(checkoutButtonState = CheckoutButtonState.CardInputMode)
            is CheckoutResult.EnablePayWithoutEmail -> prev.copy(checkoutButtonState = CheckoutButtonState.NoCardAddedMode)
            is CheckoutResult.ShowCvvInput -> prev.copy(cardCvvRequired = true, paymentStatus = MviValue(!prev.cardCvvRequired))
            is CheckoutResult.HideCvvInput -> prev.copy(cardCvvRequired = false)
            is CheckoutResult.LastState -> prev
        }
    }

    /**
     * No wallet (Google Pay) is offered by this build, so there is no readiness to ask for: the
     * checkout goes back to its default state and the next bind builds it again.
     */
    fun checkGoogleWalletReadiness() = reset()
}
