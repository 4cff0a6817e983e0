/*
 * Drives the offer screen by mapping each view intention to an action for the interactor given to
 * the base presenter, then folding each result into a new OfferState in the reducer. Errors and
 * external URLs are wrapped in OneShot so the view handles each of them once. A follow toggle
 * updates only the header inside the loaded offer.
 */
package com.solvarel.content.content.offer

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.common.mvi.OneShot
import com.solvarel.content.content.offer.OfferState.Error
import com.solvarel.content.model.business.OfficialAccountFollowStatus

class OfferPresenter(
  interactor: OfferInteractor
) : MVIBasePresenter<OfferIntention, OfferState, OfferAction, OfferResult>(interactor) {

  /**
   * Starts with no error, not loading, no offer or promo, and no pending URL.
   */
  override val defaultState: OfferState
    get() = OfferState(OneShot.empty(), false, null, null, OneShot.empty())

  override val lastStateIntention: OfferIntention
    get() = OfferIntention.GetLastState

  override fun intentionToActionMapper(): (OfferIntention) -> OfferAction = { intention: OfferIntention ->
    when (intention) {
      is OfferIntention.OpenOffer -> OfferAction.Init(intention.shouldUpdateOnOpen)
      OfferIntention.GetLastState -> OfferAction.GetLastState
      OfferIntention.GoBack -> OfferAction.GoBack
      is OfferIntention.LinkClick -> OfferAction.OpenUrl(intention.url)
      is OfferIntention.LoadOffer -> OfferAction.ForceOpenUrl(intention.url)
      is OfferIntention.OpenVideo -> (OfferAction.OpenVideo(intention.videoUrl))
      is OfferIntention.ReloadOffer -> OfferAction.SaveOffer
      is OfferIntention.FollowClick -> OfferAction.ToggleFollowOfficialAccount(intention.officialAccountId, intention.followed)
      is OfferIntention.GetOffer -> OfferAction.FetchContent
      is OfferIntention.ShareOffer -> OfferAction.ShareOffer
      is OfferIntention.OfficialAccountClick -> OfferAction.OpenOfficialAccount(intention.officialAccount)
    }
  }

  override fun stateReducer(): (OfferState, OfferResult) -> OfferState = { previousState: OfferState, result: OfferResult ->
    when (result) {
      OfferResult.GetLastState -> previousState.copy()
      // Loading wipes any previous offer, promo and error, so stale data is not shown while
      // fetching.
      OfferResult.Loading -> previousState.copy(isLoading = true, offer = null, promo = null, error = OneShot.empty())
      is OfferResult.OfferLoaded -> result.contentModel?.let {
        previousState.copy(isLoading = false, offer = contentModelToOfferViewModel(it, result.status), promo = result.promo, error = OneShot.empty())
      } ?: previousState.copy(isLoading = false, offer = null)
      is OfferResult.OfferPromoLoaded -> result.promo?.let {
        previousState.copy(promo = it, error = OneShot.empty())
      } ?: previousState.copy(promo = null, error = OneShot(Error.PROMO_FAILED))
      is OfferResult.LoadingFollowingStateFinished -> result.success.let { success ->
        when (success) {
          true -> changeOfficialAccountFollowingState(previousState, result.status)
          false -> previousState.copy(error = OneShot(Error.SUBSCRIBE_FAILED))
        }
      }
      is OfferResult.OpenExternalUrl -> previousState.copy(openExternalUrl = OneShot(result.url))
    }
  }

  /**
   * Returns a copy with the new follow status on the offer's header. When no offer is loaded the
   * offer stays null, and any error is cleared.
   */
  private fun changeOfficialAccountFollowingState(
    previousState: OfferState,
    status: OfficialAccountFollowStatus
  ) = previousState.copy(
      offer = previousState.offer?.let { offer ->
        offer.copy(officialAccountHeader = offer.officialAccountHeader.copy(followStatus = status))
      },
      error = OneShot.empty()
  )
}
