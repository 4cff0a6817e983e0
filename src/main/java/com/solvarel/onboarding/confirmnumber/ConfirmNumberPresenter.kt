/*
 * Maps UI intentions to interactor actions one-to-one and folds each result into a new immutable
 * state copy. The reducer pairs with the interactor's output: PhoneNumber and ConsentsResult come
 * from init, and LastState comes from the last-state intention.
 */
package com.solvarel.onboarding.confirmnumber

import com.solvarel.common.mvi.MVIBasePresenter

class ConfirmNumberPresenter(interactor: ConfirmNumberInteractor) :
        MVIBasePresenter<ConfirmNumberIntention, ConfirmNumberState, ConfirmNumberAction, ConfirmNumberResult>(interactor) {

    override val lastStateIntention: ConfirmNumberIntention
        get() = ConfirmNumberIntention.GetLastStateIntention

    /**
     * A PhoneNumber result clears any error but leaves loading untouched. Only a ConsentsResult
     * sets loading to false, so the state keeps loading until the consent arrives, whichever
     * result comes first.
     */
    override fun stateReducer(): (ConfirmNumberState, ConfirmNumberResult) -> ConfirmNumberState =
            { prevState, result ->
                when (result) {
                    is ConfirmNumberResult.PhoneNumber ->
                        prevState.copy(phoneNumber = result.phoneNumber,
                                loading = prevState.loading,
                                consent = prevState.consent,
                                error = null)
                    // Re-emits the current state unchanged
                    is ConfirmNumberResult.LastState -> prevState.copy()
                    is ConfirmNumberResult.ConsentsResult ->
                        prevState.copy(
                                phoneNumber = prevState.phoneNumber,
                                loading = false,
                                consent = result.consent,
                                error = if (result.error) ConfirmNumberError.GENERAL_CONSENTS_ERROR else null
                        )
                }
            }

    override fun intentionToActionMapper(): (ConfirmNumberIntention) -> ConfirmNumberAction =
            { intention ->
                when (intention) {
                    // Each intention without data maps to a matching action object.
                    // OpenLinkIntention passes its URL into LinkClick.
                    ConfirmNumberIntention.Init -> ConfirmNumberAction.ConfirmNumberActionInit
                    ConfirmNumberIntention.GetLastStateIntention -> ConfirmNumberAction.GetLastState
                    ConfirmNumberIntention.NavigateNext -> ConfirmNumberAction.NavigateNext
                    ConfirmNumberIntention.ChangePhoneNumber -> ConfirmNumberAction.ChangePhoneNumber
                    is ConfirmNumberIntention.OpenLinkIntention -> ConfirmNumberAction.LinkClick(intention.url)
                }
            }

    /**
     * The getter builds a new ConfirmNumberState on every access.
     */
    override val defaultState: ConfirmNumberState
        get() = ConfirmNumberState()
}
