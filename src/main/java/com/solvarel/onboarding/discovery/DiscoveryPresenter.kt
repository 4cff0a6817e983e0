/*
 * Drives the discovery screen in an MVI loop. Each view intention maps to exactly one interactor
 * action. Each result the interactor emits is folded into the previous DiscoveryState by the
 * reducer. The interactor goes to the base presenter, and this class supplies the default state, a
 * lastStateIntention of Back, and both mapping functions.
 */
package com.solvarel.onboarding.discovery

import com.solvarel.common.mvi.MVIBasePresenter

class DiscoveryPresenter(
    DiscoveryInteractor: DiscoveryInteractor
) : MVIBasePresenter<DiscoveryIntention, DiscoveryState, DiscoveryAction, DiscoveryResult>(DiscoveryInteractor) {

    /**
     * A getter, so each read builds a new DiscoveryState instance.
     */
    override val defaultState: DiscoveryState
        get() = DiscoveryState("", "", true, null)

    override val lastStateIntention: DiscoveryIntention
        get() = DiscoveryIntention.Back

    /**
     * The when is an expression, so it must cover every DiscoveryIntention. A new intention type
     * will not compile until it is mapped here.
     */
    override fun intentionToActionMapper(): (DiscoveryIntention) -> DiscoveryAction {
        return { intention ->
            when (intention) {
                is DiscoveryIntention.Init -> DiscoveryAction.Init
                is DiscoveryIntention.MsisdnChanged -> DiscoveryAction.MsisdnChanged(intention.msisdn)
                is DiscoveryIntention.ConfirmPhoneNumber -> DiscoveryAction.ConfirmPhoneNumber
                is DiscoveryIntention.Back -> DiscoveryAction.Back
                is DiscoveryIntention.CountryChosen -> DiscoveryAction.CountryChosen(
                    intention.marketRegion
                )
            }
        }
    }

    override fun stateReducer(): (DiscoveryState, DiscoveryResult) -> DiscoveryState {
        return { prevState, result ->
            when (result) {
                is DiscoveryResult.Ignored -> prevState
                is DiscoveryResult.MsisdnInvalid -> prevState.copy(msisdnInvalidReason = result.reason)
                // Navigating either way clears the invalid-number reason.
                DiscoveryResult.NavigateNext, DiscoveryResult.NavigateBack -> prevState.copy(msisdnInvalidReason = null)
                is DiscoveryResult.ContinueEnabled -> {
                    // Enabling continue clears the invalid reason, while disabling keeps the
                    // existing one. For example, false with reason R keeps R, and true gives null.
                    val isContinueEnabled = result.isEnabled
                    prevState.copy(
                        isContinueEnabled = isContinueEnabled,
                        msisdnInvalidReason = if (!isContinueEnabled) prevState.msisdnInvalidReason else null
                    )
                }
                // The error sets isIdle to false. Only a later Idle result clears the error.
                DiscoveryResult.RefreshEndpointError ->
                    prevState.copy(isIdle = false,
                        error = DiscoveryError.GENERAL_REFRESH_ENDPOINT_ERROR
                    )
                is DiscoveryResult.RegionLoaded -> {
                    // A null field in the result keeps the previous value, so a partial
                    // RegionLoaded updates only the fields it carries.
                    prevState.copy(
                        isDropDownArrowVisible = result.isDropDownArrowVisible
                                ?: prevState.isDropDownArrowVisible,
                        countryCode = result.countryCode
                                ?: prevState.countryCode,
                        countryNumericalCode = result.countryNumericalCode
                                ?: prevState.countryNumericalCode,
                        msisdnNote = result.msisdnNote
                                ?: prevState.msisdnNote
                    )
                }
                // Loading leaves any existing error in place.
                DiscoveryResult.Loading -> prevState.copy(isIdle = false)
                DiscoveryResult.Idle -> prevState.copy(isIdle = true, error = null)
            }
        }
    }
}
