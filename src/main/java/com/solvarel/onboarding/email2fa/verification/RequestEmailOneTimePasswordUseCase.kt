/*
 * Requests an email one-time password for the current onboarding session. It reads the stored
 * verification evidence, rejects blank evidence, and sends the evidence to the API. Known HTTP
 * failure codes are mapped to specific exceptions, and all other outcomes become GeneralException,
 * each surfacing as an error of the returned Single. On success it saves the response timer in the
 * repository and emits newSessionAvailableIn.
 */
package com.solvarel.onboarding.email2fa.verification

import com.solvarel.common.response.ParserProvider
import com.solvarel.common.response.getErrorBodyAs
import com.solvarel.onboarding.OnboardingFlow
import com.solvarel.onboarding.api.AppInstallationIdNotProvidedException
import com.solvarel.onboarding.api.EmailOneTimePasswordRequest
import com.solvarel.onboarding.api.GeneralException
import com.solvarel.onboarding.api.InvalidVerificationEvidenceException
import com.solvarel.onboarding.api.OnboardingApi
import com.solvarel.onboarding.api.SessionForbiddenException
import com.solvarel.onboarding.api.SessionTimerResponse
import com.solvarel.onboarding.api.ValidationException
import io.reactivex.Single

class RequestEmailOneTimePasswordUseCase(private val onboardingApi: OnboardingApi,
                                         private val onboardingRepository: OnboardingFlow,
                                         private val parserProvider: ParserProvider) {

    fun execute(): Single<Long> {
        return onboardingRepository.getEvidence()
                .map { evidence ->
                    if (evidence.isBlank()) {
                        throw InvalidVerificationEvidenceException()
                    }
                    evidence
                }
                .flatMap { evidence ->
                    onboardingApi.requestEmailOneTimePassword(EmailOneTimePasswordRequest(evidence))
                }
                .map { response ->
                    when {
                        // A successful response with a null body matches none of the later codes,
                        // so it ends in GeneralException.
                        response.isSuccessful && response.body() != null -> {
                            response.body()!!
                        }
                        response.code() == HTTP_CODE_400 -> {
                            throw InvalidVerificationEvidenceException()
                        }
                        response.code() == HTTP_CODE_403 -> {
                            // For 403 the error body is parsed for a timer; if that yields null,
                            // the exception carries 0.
                            val sessionForbiddenException = response.getErrorBodyAs(
                                    parserProvider,
                                    SessionTimerResponse::class.java
                            )
                            val newSessionTimerInterval = sessionForbiddenException?.timer ?: 0L
                            throw SessionForbiddenException(newSessionTimerInterval)
                        }
                        response.code() == HTTP_CODE_406 -> {
                            throw AppInstallationIdNotProvidedException()
                        }
                        response.code() == HTTP_CODE_422 -> {
                            throw ValidationException()
                        }
                        else -> {
                            throw GeneralException()
                        }
                    }
                }
                .doOnSuccess { response ->
                    onboardingRepository.saveSessionTimer(response.timer)
                }
                .map { it.newSessionAvailableIn }
    }

    private companion object {
        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_403 = 403
        const val HTTP_CODE_406 = 406
        const val HTTP_CODE_422 = 422
    }
}
