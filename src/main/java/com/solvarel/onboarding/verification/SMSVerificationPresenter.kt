/*
 * Drives the SMS verification screen in an MVI loop: each view intention becomes the matching
 * action, and results are folded into SMSVerificationState through copy. Send and prove each go
 * through started, finished and error results, where loading is raised on start and cleared on
 * finish or error.
 */
package com.solvarel.onboarding.verification

import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.onboarding.api.InvalidOtpException
import com.solvarel.onboarding.api.SessionExpiredException
import com.solvarel.onboarding.api.ValidationException

class SMSVerificationPresenter(interactor: SMSVerificationInteractor) :
    MVIBasePresenter<SMSVerificationIntention,
        SMSVerificationState,
        SMSVerificationAction,
        SMSVerificationResult>(interactor = interactor) {

    /**
     * This is a custom getter, so each read builds a fresh default state rather than sharing one
     * instance.
     */
    override val defaultState: SMSVerificationState
        get() = SMSVerificationState()

    override val lastStateIntention: SMSVerificationIntention
        get() = SMSVerificationIntention.Back

    override fun intentionToActionMapper(): (SMSVerificationIntention) -> SMSVerificationAction = {
        when (it) {
            SMSVerificationIntention.Start -> SMSVerificationAction.Start
            is SMSVerificationIntention.Submit -> SMSVerificationAction.Submit(it.code)
            SMSVerificationIntention.Resend -> SMSVerificationAction.Resend
            SMSVerificationIntention.Back -> SMSVerificationAction.Back
            SMSVerificationIntention.Close -> SMSVerificationAction.Close
        }
    }

    override fun stateReducer(): (SMSVerificationState, SMSVerificationResult) -> SMSVerificationState = { state, result ->
        when (result) {
            is SMSVerificationResult.PhoneNumber -> state.copy(phone = result.phone)
            // Starting a send hides the timer and clears the generic error from an earlier
            // attempt, so no stale message stays on screen while loading.
            SMSVerificationResult.SendStarted -> state.copy(isLoading = true, timer = ResendTimer.Hidden, genericError = null)
            SMSVerificationResult.SendFinished -> state.copy(isLoading = false, timer = ResendTimer.Hidden, genericError = null)
            is SMSVerificationResult.SendError -> when (result.error) {
                is SessionExpiredException -> {
                    // Session expiry shows the resend timer with the error's remaining value and
                    // leaves any existing genericError unchanged.
                    state.copy(isLoading = false, timer = ResendTimer.Active(result.error.timer))
                }
                is ValidationException -> {
                    state.copy(isLoading = false, genericError = VerificationGenericError.GENERAL_SMS_VALIDATION_ERROR)
                }
                else -> {
                    // Any other send failure shows the generic request error and leaves the timer
                    // unchanged.
                    state.copy(isLoading = false, genericError = VerificationGenericError.GENERAL_SMS_REQUEST_ERROR)
                }
            }
            SMSVerificationResult.ProveStarted -> state.copy(isLoading = true, timer = ResendTimer.Hidden, genericError = null)
            SMSVerificationResult.ProveFinished -> state.copy(isLoading = false, timer = ResendTimer.Hidden, genericError = null)
            is SMSVerificationResult.ProveError -> when (result.error) {
                is SessionExpiredException -> {
                    state.copy(isLoading = false, timer = ResendTimer.Active(result.error.timer))
                }
                is InvalidOtpException -> {
                    // A wrong code marks the timer expired instead of setting a generic error.
                    state.copy(isLoading = false, timer = ResendTimer.Expired)
                }
                else -> {
                    state.copy(isLoading = false, genericError = VerificationGenericError.GENERAL_SMS_PROVE_ERROR)
                }
            }
            is SMSVerificationResult.ErrorMessage -> state.copy(errorMessage = result.message)
            // Calling copy() with no arguments returns an equal state, so Reset changes no field.
            SMSVerificationResult.Reset -> state.copy()
        }
    }
}
