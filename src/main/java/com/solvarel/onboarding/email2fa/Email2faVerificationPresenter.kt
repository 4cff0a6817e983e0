/*
 * Connects the email two-factor verification screen to its interactor through MVIBasePresenter:
 * each intention is mapped to an action, and each result the interactor reports is folded into the
 * previous state by the reducer. Loading and error fields change together as requests start,
 * finish or fail, while timer updates arrive as separate results that touch only the timer.
 */
package com.solvarel.onboarding.email2fa

import com.solvarel.onboarding.verification.VerificationGenericError
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.onboarding.api.InvalidOtpException
import com.solvarel.onboarding.api.SessionExpiredException
import com.solvarel.onboarding.api.ValidationException

class Email2faVerificationPresenter(interactor: Email2faVerificationInteractor)
    : MVIBasePresenter<Email2faVerificationIntention, Email2faVerificationState, Email2faVerificationAction, Email2faVerificationResult>(interactor) {

    /**
     * Starts with an idle timer and no loading indicator.
     */
    override val defaultState: Email2faVerificationState
        get() = Email2faVerificationState(TimerState.Idle, false)

    /**
     * GetLastState maps to an action whose LastState result the reducer returns as the unchanged
     * previous state.
     */
    override val lastStateIntention: Email2faVerificationIntention
        get() = Email2faVerificationIntention.GetLastState

    override fun intentionToActionMapper(): (Email2faVerificationIntention) -> Email2faVerificationAction = { intention ->
        when (intention) {
            Email2faVerificationIntention.Init -> Email2faVerificationAction.Init
            Email2faVerificationIntention.GetLastState -> Email2faVerificationAction.GetLastState
            is Email2faVerificationIntention.ConfirmCode -> Email2faVerificationAction.ConfirmCode(intention.code)
            Email2faVerificationIntention.ResendCode -> Email2faVerificationAction.ResendCode
        }
    }

    override fun stateReducer(): (Email2faVerificationState, Email2faVerificationResult) -> Email2faVerificationState = { prevState, result ->
        when (result) {
            Email2faVerificationResult.LastState -> prevState
            // Starting either request clears both errors, so a message from an earlier attempt is
            // not shown while the new one runs.
            Email2faVerificationResult.ConfirmCodeStarted, Email2faVerificationResult.RequestOtpStarted -> prevState.copy(isLoading = true, codeError = CodeError.None, genericError = null)
            Email2faVerificationResult.ConfirmCodeFinished, Email2faVerificationResult.RequestOtpFinished -> prevState.copy(isLoading = false, codeError = CodeError.None, genericError = null)

            is Email2faVerificationResult.RequestOtpFailed -> {
                val error = result.throwable
                // Only a session expiry sets codeError, using the timer carried by the exception;
                // the other branches set a generic error and leave codeError as it was.
                when (error) {
                    is SessionExpiredException -> prevState.copy(isLoading = false, codeError = CodeError.Timeout(error.timer))
                    is ValidationException -> prevState.copy(isLoading = false, genericError = VerificationGenericError.GENERAL_EMAIL_VALIDATION_ERROR)
                    else -> prevState.copy(isLoading = false, genericError = VerificationGenericError.GENERAL_EMAIL_REQUEST_ERROR)
                }
            }

            is Email2faVerificationResult.ConfirmCodeFailed -> {
                val error = result.throwable
                // A wrong code marks the field with InvalidOtp; any other failure besides expiry
                // becomes the general prove error.
                when (error) {
                    is SessionExpiredException -> prevState.copy(isLoading = false, codeError = CodeError.Timeout(error.timer))
                    is InvalidOtpException -> prevState.copy(isLoading = false, codeError = CodeError.InvalidOtp)
                    else -> prevState.copy(isLoading = false, genericError = VerificationGenericError.GENERAL_EMAIL_PROVE_ERROR)
                }
            }

            is Email2faVerificationResult.TimerStateChanged -> {
                // Loading and error fields are kept as they are, so a timer tick does not hide an
                // error.
                prevState.copy(timerState = result.timerState)
            }
        }
    }
}
