/*
 * Results of SMS verification: sending and proving each go Started, then Finished or an Error
 * holding the throwable; Reset answers Back.
 */
package com.solvarel.onboarding.verification

sealed class SMSVerificationResult {
    data class PhoneNumber(val phone: String) : SMSVerificationResult()
    object SendStarted : SMSVerificationResult()
    object SendFinished : SMSVerificationResult()
    data class SendError(val error: Throwable) : SMSVerificationResult()
    object ProveStarted : SMSVerificationResult()
    object ProveFinished : SMSVerificationResult()
    data class ProveError(val error: Throwable) : SMSVerificationResult()
    data class ErrorMessage(val message: String?) : SMSVerificationResult()
    object Reset : SMSVerificationResult()
}
