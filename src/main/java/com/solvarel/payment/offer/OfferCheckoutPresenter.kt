package com.solvarel.payment.offer

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class OfferCheckoutPresenter(
        offerCheckoutInteractor: OfferCheckoutInteractor
) : MVIBasePresenter<OfferCheckoutIntention, OfferCheckoutState, OfferCheckoutAction, OfferCheckoutResult>(offerCheckoutInteractor) {


    /**
     * Used as a value, so the when must cover every intention; a new intention fails to compile
     * until it is mapped here.
     */
    override fun intentionToActionMapper(): (value: OfferCheckoutIntention) -> OfferCheckoutAction = {
        when (it) {
            is OfferCheckoutIntention.SelectOption -> OfferCheckoutAction.ShowOption(it.value)
            OfferCheckoutIntention.Init -> OfferCheckoutAction.Navigate
            OfferCheckoutIntention.Back -> OfferCheckoutAction.Close
            is OfferCheckoutIntention.Pay -> OfferCheckoutAction.Pay(it.value)
        }
    }

    /**
     * Each result changes one field and all others carry over from prevState, so flags set earlier
     * stay set.
     */
    override fun stateReducer(): (prevState: OfferCheckoutState, result: OfferCheckoutResult) -> OfferCheckoutState = { prevState, result ->
        when (result) {
            is OfferCheckoutResult.Started -> prevState.copy(progress = MviValue(true))
            is OfferCheckoutResult.PaymentStarted -> prevState.copy(paymentProgress = MviValue(true))
            is OfferCheckoutResult.Failed -> prevState.copy(error = MviValue(true))
            is OfferCheckoutResult.Dialog -> prevState.copy(dialog = MviValue(CheckoutError(result.title, result.message)))
            is OfferCheckoutResult.Success -> prevState.copy(success = MviValue(true))
            is OfferCheckoutResult.Message -> prevState.copy(message = MviValue(result.value))
            is OfferCheckoutResult.Back -> prevState.copy()
        }
    }

    override val defaultState: OfferCheckoutState
        get() = OfferCheckoutState()

    override val lastStateIntention: OfferCheckoutIntention
        get() = OfferCheckoutIntention.Init

}
