/*
 * Requesting and confirming the code each report a started, a finished and a failed result, and
 * each failure carries its cause.
 */
package com.solvarel.onboarding.email2fa

sealed class Email2faVerificationResult {
    object LastState : Email2faVerificationResult()

    object RequestOtpStarted : Email2faVerificationResult()
    object RequestOtpFinished : Email2faVerificationResult()
    data class RequestOtpFailed(val throwable: Throwable) : Email2faVerificationResult()

    object ConfirmCodeStarted : Email2faVerificationResult()
    object ConfirmCodeFinished : Email2faVerificationResult()
    data class ConfirmCodeFailed(val throwable: Throwable) : Email2faVerificationResult()

    /**
     * Carries the new timer value: Idle, Running with the seconds left, or Stopped.
     */
    data class TimerStateChanged(val timerState: TimerState) : Email2faVerificationResult()
}
