/*
 * Turns offer checkout intentions into actions and folds results into OfferCheckoutState, handing
 * the interactor to MVIBasePresenter. Intentions pass through intentionToActionMapper, and each
 * result is applied to the previous state by stateReducer.
 */
package com.solvarel.payment.offer

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue

class OfferCheckoutPresenter(
        offerCheckoutInteractor: OfferCheckoutInteractor
) : MVIBasePresenter<OfferCheckoutIntention, OfferCheckoutState, OfferCheckoutAction, OfferCheckoutResult>(offerCheckoutInteractor) {


    /**
     * Each intention maps to exactly one action: Init passes its order through and PaymentFinished
     * passes its status, while GoBack and GetLastState carry no data. Because the when is
     * exhaustive, a new intention subtype needs a branch here.
     */
    override fun intentionToActionMapper(): (value: OfferCheckoutIntention) -> OfferCheckoutAction = {
        when (it) {
            is OfferCheckoutIntention.Init -> OfferCheckoutAction.Initial(it.order)
            OfferCheckoutIntention.GoBack -> OfferCheckoutAction.GoBack
            is OfferCheckoutIntention.PaymentFinished -> OfferCheckoutAction.OnCheckoutFinished(it.status)
            OfferCheckoutIntention.GetLastState -> OfferCheckoutAction.GetLastState
        }
    }

    /**
     * Every branch goes through copy, so fields not named keep their earlier values; for example,
     * Checkout replaces checkoutId but leaves progress as it was.
     */
    override fun stateReducer(): (prevState: OfferCheckoutState, result: OfferCheckoutResult) -> OfferCheckoutState = { prevState, result ->
        when (result) {
            is OfferCheckoutResult.Loading -> prevState.copy(progress = MviValue(true))
            is OfferCheckoutResult.Idle -> prevState.copy(sheetReset = MviValue(true), checkoutForm = MviValue(true))
            is OfferCheckoutResult.Checkout -> prevState.copy(checkoutId = result.checkoutId)
            is OfferCheckoutResult.ThreeDSecureRequired -> prevState.copy(threeDSecureRequest = MviValue(result.paymentId to result.threeDSecure))
            is OfferCheckoutResult.ChangeEmail -> prevState.copy(emailChange = MviValue(true))
            is OfferCheckoutResult.Finished -> prevState.copy(finished = MviValue(result.status))
            is OfferCheckoutResult.LastState -> prevState.copy()
        }
    }

    /**
     * A new OfferCheckoutState is built on each read rather than one shared instance.
     */
    override val defaultState: OfferCheckoutState
        get() = OfferCheckoutState()

    override val lastStateIntention: OfferCheckoutIntention
        get() = OfferCheckoutIntention.GetLastState

}
