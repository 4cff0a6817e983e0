/*
 * Maps the offer-with-price screen's intentions to interactor actions and folds the interactor's
 * results into new immutable states. Both mappings are handed to MVIBasePresenter together with
 * the interactor. The reducer changes only the fields a result concerns and copies the rest.
 * Loading, the offer content, its official account follow status, an url to open and two separate
 * error channels live in OfferWithPriceState.
 */
package com.solvarel.content.content.offerwithpricescreen.mvi

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.MviValue
import com.solvarel.content.model.business.OfficialAccountFollowStatus

class OfferWithPricePresenter(interactor: OfferWithPriceInteractor) : MVIBasePresenter<OfferWithPriceIntention, OfferWithPriceState, OfferWithPriceAction, OfferWithPriceResult>(interactor) {
    /**
     * A getter, so each read builds a fresh state with no content, both booleans false and both
     * MviValue fields empty.
     */
    override val defaultState: OfferWithPriceState
        get() = OfferWithPriceState(
            MviValue.empty(),
            false,
            null,
            false,
            MviValue.empty()
        )

    override val lastStateIntention: OfferWithPriceIntention
        get() = OfferWithPriceIntention.GetLastState

    /**
     * Each intention maps to the action of the same name with the same fields. The when has no
     * else, so every intention subtype must be listed here.
     */
    override fun intentionToActionMapper(): (OfferWithPriceIntention) -> OfferWithPriceAction = { intent: OfferWithPriceIntention ->
        when (intent) {
            is OfferWithPriceIntention.ToggleFollowOfficialAccount -> OfferWithPriceAction.ToggleFollowOfficialAccount(intent.officialAccountId, intent.isFollowing)
            is OfferWithPriceIntention.OpenUrl -> OfferWithPriceAction.OpenUrl(intent.url)
            is OfferWithPriceIntention.ForceOpenUrl -> OfferWithPriceAction.ForceOpenUrl(intent.url)
            is OfferWithPriceIntention.OpenOfficialAccount -> OfferWithPriceAction.OpenOfficialAccount(intent.officialAccountId)
            is OfferWithPriceIntention.ViewOrderReceipt -> OfferWithPriceAction.ViewOrderReceipt(intent.orderId)
            OfferWithPriceIntention.ShareOffer -> OfferWithPriceAction.ShareOffer
            OfferWithPriceIntention.Init -> OfferWithPriceAction.Init
            OfferWithPriceIntention.GetLastState -> OfferWithPriceAction.GetLastState
            OfferWithPriceIntention.GoBack -> OfferWithPriceAction.GoBack
            OfferWithPriceIntention.RequestOrder -> OfferWithPriceAction.RequestOrder
            OfferWithPriceIntention.ViewOrdersHistory -> OfferWithPriceAction.ViewOrdersHistory
            OfferWithPriceIntention.FetchContent -> OfferWithPriceAction.FetchContent
        }
    }

    override fun stateReducer(): (OfferWithPriceState, OfferWithPriceResult) -> OfferWithPriceState = { currentState: OfferWithPriceState, result: OfferWithPriceResult ->
        when (result) {
            // Yields an unchanged copy, so GetLastState never alters the state.
            OfferWithPriceResult.GetLastState -> currentState.copy()
            // Loading clears content, so no stale offer is kept while a fetch runs.
            OfferWithPriceResult.Loading -> currentState.copy(isLoading = true, content = null)
            is OfferWithPriceResult.OfferLoaded -> if (result.content != null)
                currentState.copy(isLoading = false, content = result.content)
            else currentState.copy(isLoading = false, content = null)
            is OfferWithPriceResult.OpenUrl -> currentState.copy(openExternalUrl = MviValue(result.url))
            // An order success leaves the state as it was.
            OfferWithPriceResult.OrderSuccess -> currentState.copy()
            is OfferWithPriceResult.LoadingFollowingStateFinished -> when (result.success) {
                // On success only the follow status changes; on failure the content is kept and
                // SUBSCRIBE_FAILED is set.
                true -> changeOfficialAccountFollowingState(currentState, result.status)
                false -> currentState.copy(error = MviValue(Error.SUBSCRIBE_FAILED))
            }
            // Order failures go to toastError, apart from the error field that follow failures
            // use.
            OfferWithPriceResult.OrderFailure -> currentState.copy(toastError = MviValue(Error.NETWORK_ERROR))
        }
    }

    /**
     * Copies the content with a header holding the new status. If content is null, for example
     * while loading, it stays null and the status is dropped.
     */
    private fun changeOfficialAccountFollowingState(
        prevState: OfferWithPriceState,
        officialAccountFollowingState: OfficialAccountFollowStatus
    ): OfferWithPriceState {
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
