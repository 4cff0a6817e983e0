package com.solvarel.onboarding.email2fa

import com.solvarel.onboarding.verification.VerificationGenericError

data class Email2faVerificationState(
    val timerState: TimerState,
    val isLoading: Boolean,
    val codeError: CodeError = CodeError.None,
    val genericError: VerificationGenericError? = null
)

/** The resend timer of the session: not started, counting down (seconds left) or run out. */
sealed class TimerState {
    object Idle : TimerState()
    data class Running(val time: Long) : TimerState()
    object Stopped : TimerState()
}

/** What is wrong with the entered code, if anything. */
sealed class CodeError {
    object None : CodeError()
    object InvalidOtp : CodeError()
    /** The session expired; a new code can be asked for after [timer] seconds. */
    data class Timeout(val timer: Long) : CodeError()
}
