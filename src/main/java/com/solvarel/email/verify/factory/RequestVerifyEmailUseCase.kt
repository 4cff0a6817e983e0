/*
 * Starts email verification for an address and emits the server's newSessionAvailableIn value. On
 * success, the response's session token is saved to the repository, which is where
 * ProveVerifyEmailUseCase reads it from. Failing HTTP statuses are mapped to typed exceptions.
 */
package com.solvarel.email.verify.factory

import com.solvarel.common.response.ParserProvider
import com.solvarel.common.response.getErrorBodyAs
import com.solvarel.email.EmailVerificationRepository
import com.solvarel.email.api.EmailVerificationApi
import com.solvarel.email.api.EmailVerificationRequest
import com.solvarel.email.api.SessionForbiddenResponse
import com.solvarel.onboarding.api.AppInstallationIdNotProvidedException
import com.solvarel.onboarding.api.GeneralException
import com.solvarel.onboarding.api.InvalidVerificationEvidenceException
import com.solvarel.onboarding.api.SessionForbiddenException
import io.reactivex.Single

class RequestVerifyEmailUseCase(
    private val emailVerificationApi: EmailVerificationApi,
    private val emailVerificationRepository: EmailVerificationRepository,
    private val parserProvider: ParserProvider
) {

    fun execute(email: String): Single<Long> {
        return emailVerificationApi.requestEmailVerification(EmailVerificationRequest(email))
            .map {
                // A success status with a null body also falls through to the status switch. For
                // example, a 200 with no body ends as GeneralException.
                if (it.isSuccessful && it.body() != null) {
                    return@map it.body()!!
                } else {
                    when(it.code()) {
                        HTTP_CODE_400 -> throw InvalidVerificationEvidenceException()
                        HTTP_CODE_403 -> {
                            // The sessionTimeout is taken from the error body, or 0 when it can't
                            // be read.
                            throw SessionForbiddenException(it.getErrorBodyAs<SessionForbiddenResponse>(parserProvider)?.sessionTimeout ?: 0)
                        }
                        HTTP_CODE_406 -> throw AppInstallationIdNotProvidedException()
                        else -> throw GeneralException()
                    }
                }
            }
            .doOnSuccess {
                // The token is saved only after the error mapping has passed, so a failed request
                // never overwrites a previously saved token.
                emailVerificationRepository.saveSessionToken(it.sessionToken)
            }
            .map { it.newSessionAvailableIn }
    }

    private companion object {
        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_403 = 403
        const val HTTP_CODE_406 = 406
    }

}
