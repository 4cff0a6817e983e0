package com.solvarel.content.content.offerwithpricescreen.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.content.model.business.OfficialAccountFollowStatus

class OfferWithPricePresenter(interactor: OfferWithPriceInteractor) : MVIBasePresenter<OfferWithPriceIntention, OfferWithPriceState, OfferWithPriceAction, OfferWithPriceResult>(interactor) {
    override val defaultState: OfferWithPriceState
        get() = OfferWithPriceState(
            MviValue.empty(),
            false,
            null,
            false,
            MviValue.empty()
        )

    override val lastStateIntention: OfferWithPriceIntention
        get() = OfferWithPriceIntention.Load

    /**
     * The when is used as a value, so it must cover every intention. Each one maps to the
     * same-named action, passing its fields along unchanged.
     */
    override fun intentionToActionMapper(): (OfferWithPriceIntention) -> OfferWithPriceAction = { intent: OfferWithPriceIntention ->
        when (intent) {
            is OfferWithPriceIntention.Subscribe -> OfferWithPriceAction.Subscribe(intent.offerId)
            is OfferWithPriceIntention.ToggleFollow -> OfferWithPriceAction.ToggleFollow(intent.officialAccountId)
            is OfferWithPriceIntention.RequestOrder -> OfferWithPriceAction.RequestOrder(intent.checkoutOrder)
            is OfferWithPriceIntention.OpenOfferUrl -> OfferWithPriceAction.OpenOfferUrl(intent.url)
            is OfferWithPriceIntention.ViewOrderReceipt -> OfferWithPriceAction.ViewOrderReceipt(intent.orderId, intent.offerId)
            is OfferWithPriceIntention.ShareOffer -> OfferWithPriceAction.ShareOffer(intent.offerId)
            OfferWithPriceIntention.Load -> OfferWithPriceAction.Load
            OfferWithPriceIntention.Retry -> OfferWithPriceAction.Retry
            OfferWithPriceIntention.GoBack -> OfferWithPriceAction.GoBack
            OfferWithPriceIntention.OpenOrders -> OfferWithPriceAction.OpenOrders
            OfferWithPriceIntention.OpenPaymentHistory -> OfferWithPriceAction.OpenPaymentHistory
            OfferWithPriceIntention.Refresh -> OfferWithPriceAction.Refresh
        }
    }

    override fun stateReducer(): (OfferWithPriceState, OfferWithPriceResult) -> OfferWithPriceState = { currentState: OfferWithPriceState, result: OfferWithPriceResult ->
        when (result) {
            // Yields an unchanged copy, so an Empty result never alters the state.
            OfferWithPriceResult.Empty -> currentState.copy()
            // Clears content so the previous offer is not shown while loading.
            OfferWithPriceResult.Loading -> currentState.copy(isLoading = true, content = null)
            is OfferWithPriceResult.ContentLoaded -> if (result.content != null)
                currentState.copy(isLoading = false, content = result.content)
            else currentState.copy(isLoading = false, content = null)
            is OfferWithPriceResult.Error -> currentState.copy(toastError = MviValue(result.error))
            OfferWithPriceResult.NavigateBack -> currentState.copy(navigateBack = true)
            is OfferWithPriceResult.FollowChanged -> when (result.success) {
                true -> changeOfficialAccountFollowingState(currentState, result.status)
                // On failure the follow status is left as it was and SUBSCRIBE_FAILED is reported.
                false -> currentState.copy(error = MviValue(Error.SUBSCRIBE_FAILED))
            }
            OfferWithPriceResult.NetworkError -> currentState.copy(error = MviValue(Error.NETWORK_ERROR))
        }
    }

    private fun changeOfficialAccountFollowingState(
        prevState: OfferWithPriceState,
        officialAccountFollowingState: OfficialAccountFollowStatus
    ): OfferWithPriceState {
        // With no content loaded, content stays null and the new follow status is dropped.
        return prevState.copy(
            content = prevState.content?.let { content ->
                content.copy(
                    officialAccountHeader = content.officialAccountHeader.copy(
                        followStatus = officialAccountFollowingState
                    )
                )
            }
        )
    }
}
