/*
 * Confirms an email address by sending the user's one-time password together with the stored
 * session token, and turns any failing HTTP status into a typed exception. The token comes from
 * the repository that RequestVerifyEmailUseCase writes to. A blank code fails at once, with no
 * repository read and no network call. Only the response status is checked, and a successful
 * response's body is ignored.
 */
package com.solvarel.email.verify.factory

import com.solvarel.common.response.ParserProvider
import com.solvarel.common.response.getErrorBodyAs
import com.solvarel.email.EmailVerificationRepository
import com.solvarel.email.api.EmailVerificationApi
import com.solvarel.email.api.ProveEmailOneTimePasswordRequest
import com.solvarel.onboarding.api.AppInstallationIdNotProvidedException
import com.solvarel.onboarding.api.GeneralException
import com.solvarel.onboarding.api.InvalidOtpException
import com.solvarel.onboarding.api.SessionExpiredException
import com.solvarel.onboarding.api.SessionNotFoundException
import com.solvarel.onboarding.api.SessionTimerResponse
import com.solvarel.onboarding.api.ValidationException
import io.reactivex.Completable

class ProveVerifyEmailUseCase(
    private val verifyEmailApi: EmailVerificationApi,
    private val verifyEmailRepository: EmailVerificationRepository,
    private val parserProvider: ParserProvider
) {

    fun execute(otp: String) : Completable {
        // Blank covers both empty and whitespace-only codes, which are reported as an invalid OTP.
        if (otp.isBlank()) {
            return Completable.error(InvalidOtpException())
        }
        return verifyEmailRepository
            .sessionToken
            .flatMap {
                verifyEmailApi.proveEmailOneTimePassword(ProveEmailOneTimePasswordRequest(it, otp))
            }
            .map {
                // A successful status lets the stream complete. This map step exists only to raise
                // errors.
                if (!it.isSuccessful) {
                    // Any status not listed below, such as 500, becomes GeneralException.
                    when(it.code()) {
                        HTTP_CODE_400 -> throw InvalidOtpException()
                        HTTP_CODE_403 -> {
                            // The remaining timer is read from the error body. It falls back to 0
                            // when that body can't be parsed or has no timer.
                            throw SessionExpiredException(it.getErrorBodyAs<SessionTimerResponse>(parserProvider)?.timer ?: 0)
                        }
                        HTTP_CODE_404 -> throw SessionNotFoundException()
                        HTTP_CODE_406 -> throw AppInstallationIdNotProvidedException()
                        HTTP_CODE_422 -> throw ValidationException()
                        else -> throw GeneralException()
                    }
                }
            }
            .toCompletable()
    }

    private companion object {
        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_403 = 403
        const val HTTP_CODE_404 = 404
        const val HTTP_CODE_406 = 406
        const val HTTP_CODE_422 = 422
    }

}
