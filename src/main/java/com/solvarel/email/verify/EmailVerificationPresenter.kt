/*
 * Maps email verification intentions to actions and folds interactor results into
 * EmailVerificationState through the MVI base presenter. The reducer's progress results reset
 * resend to Idle and clear the error. For failure results, the throwable's type chooses between a
 * resend cooldown, a blocked resend and a generic error message.
 */
package com.solvarel.email.verify

import com.solvarel.onboarding.verification.VerificationGenericError
import com.solvarel.common.mvi.MVIBasePresenter
import com.solvarel.onboarding.api.InvalidOtpException
import com.solvarel.onboarding.api.SessionExpiredException
import com.solvarel.onboarding.api.ValidationException

class EmailVerificationPresenter(
    interactor: EmailVerificationInteractor,
) : MVIBasePresenter<EmailVerificationIntention, EmailVerificationState, EmailVerificationAction, EmailVerificationResult>(
    interactor
) {
    /**
     * The address starts empty, and an EmailLoaded result fills it in later.
     */
    override val defaultState: EmailVerificationState
        get() = EmailVerificationState(email = EmailAddress.Empty, isLoading = false)

    override val lastStateIntention: EmailVerificationIntention
        get() = EmailVerificationIntention.Initial

    override fun intentionToActionMapper(): (EmailVerificationIntention) -> EmailVerificationAction {
        return { intention ->
            when (intention) {
                is EmailVerificationIntention.Back -> EmailVerificationAction.Back
                is EmailVerificationIntention.Verify -> EmailVerificationAction.VerifyCode(intention.code)
                is EmailVerificationIntention.Resend -> EmailVerificationAction.Resend
                EmailVerificationIntention.Close -> EmailVerificationAction.Close
                EmailVerificationIntention.Initial -> EmailVerificationAction.Load
            }
        }
    }

    override fun stateReducer(): (prevState: EmailVerificationState, result: EmailVerificationResult) -> EmailVerificationState {
        return { prevState, result ->
            when (result) {
                // Loading, Loaded, Resending and ResendFinished differ only in isLoading. All four
                // reset resend to Idle and error to null, so any earlier cooldown or message is
                // dropped.
                EmailVerificationResult.Loading -> prevState.copy(
                    isLoading = true,
                    resend = ResendState.Idle,
                    error = null
                )

                EmailVerificationResult.Loaded -> prevState.copy(
                    isLoading = false,
                    resend = ResendState.Idle,
                    error = null
                )

                EmailVerificationResult.Resending -> prevState.copy(
                    isLoading = true,
                    resend = ResendState.Idle,
                    error = null
                )
                EmailVerificationResult.ResendFinished -> prevState.copy(
                    isLoading = false,
                    resend = ResendState.Idle,
                    error = null
                )

                is EmailVerificationResult.ResendFailed -> {
                    // Resend failures are told apart by exception type. A SessionExpiredException
                    // with a timer of, say, 60 becomes Cooldown(60) and leaves error untouched. A
                    // ValidationException sets the validation message, and any other throwable
                    // sets the request message.
                    when (val throwable = result.throwable) {
                        is SessionExpiredException -> prevState.copy(
                            isLoading = false,
                            resend = ResendState.Cooldown(throwable.timer)
                        )
                        is ValidationException -> prevState.copy(
                            isLoading = false,
                            error = VerificationGenericError.GENERAL_EMAIL_VALIDATION_ERROR
                        )
                        else -> prevState.copy(
                            isLoading = false,
                            error = VerificationGenericError.GENERAL_EMAIL_REQUEST_ERROR
                        )
                    }
                }
                is EmailVerificationResult.VerifyFailed -> {
                    // Verify failures follow the same pattern, except that an InvalidOtpException
                    // marks resend as Blocked. Only the fallback case sets error; the first two
                    // change resend.
                    when (val throwable = result.throwable) {
                        is SessionExpiredException -> prevState.copy(
                            isLoading = false,
                            resend = ResendState.Cooldown(throwable.timer)
                        )
                        is InvalidOtpException -> prevState.copy(
                            isLoading = false,
                            resend = ResendState.Blocked
                        )
                        else -> {
                            prevState.copy(
                                isLoading = false,
                                error = VerificationGenericError.GENERAL_EMAIL_PROVE_ERROR
                            )
                        }
                    }
                }

                // NoOp returns the previous state object itself, so nothing changes.
                EmailVerificationResult.NoOp -> prevState
                is EmailVerificationResult.EmailLoaded -> prevState.copy(email = result.email)
            }
        }
    }
}
