/*
 * Requests a one-time SMS password for the stored identity's phone number and emits the session
 * timer from a successful reply. It reads the identity, posts its digits, turns failing HTTP codes
 * into typed exceptions, stores the returned session id and then maps to the timer, with the whole
 * chain subscribed on the injected scheduler.
 */
package com.solvarel.onboarding.verification

import com.solvarel.common.response.ParserProvider
import com.solvarel.common.response.getErrorBodyAs
import com.solvarel.identity.IdentityRepository
import com.solvarel.onboarding.api.AppInstallationIdNotProvidedException
import com.solvarel.onboarding.api.GeneralException
import com.solvarel.onboarding.api.InvalidVerificationEvidenceException
import com.solvarel.onboarding.api.MsisdnRequest
import com.solvarel.onboarding.api.MsisdnResponse
import com.solvarel.onboarding.api.OnboardingApi
import com.solvarel.onboarding.api.SessionForbiddenException
import com.solvarel.onboarding.api.SessionTimerResponse
import com.solvarel.onboarding.api.ValidationException
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.Response

class PostSendSmsUseCaseImpl(private val api: OnboardingApi,
                             private val parserProvider: ParserProvider,
                             private val identityRepository: IdentityRepository,
                             private val sessionRepository: SMSVerificationSessionRepository,
                             private val scheduler: Scheduler) : PostSendSmsUseCase {

    /**
     * Status codes that execute maps to specific exceptions; any other failing code becomes
     * GeneralException.
     */
    private companion object {
        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_402 = 402
        const val HTTP_CODE_406 = 406
        const val HTTP_CODE_422 = 422
    }

    override fun execute(): Single<Long> {
        return Single
            .fromCallable { identityRepository.identity }
            .map { it.fullPhoneDigits.toString() }
            .flatMap { api.postSendSmsOneTimePassword(MsisdnRequest(it)) }
            .map {
                // A successful status with no body counts as a failure and goes to the code
                // mapping, so a 200 with an empty body ends in GeneralException.
                if (it.isSuccessful && it.body() != null) {
                    return@map it.body()!!
                } else {
                    // Exceptions thrown here reach subscribers as onError, so the session id is
                    // saved only when a body is returned.
                    when (it.code()) {
                        HTTP_CODE_400 -> throw InvalidVerificationEvidenceException()
                        HTTP_CODE_402 -> {
                            // The error body carries the remaining session timer
                            val timer = it.getErrorBodyAs(parserProvider, SessionTimerResponse::class.java)?.timer ?: 0L
                            // When getErrorBodyAs returns null, the exception carries a timer of
                            // 0.
                            throw SessionForbiddenException(timer)
                        }
                        HTTP_CODE_406 -> throw AppInstallationIdNotProvidedException()
                        HTTP_CODE_422 -> throw ValidationException()
                        else -> throw GeneralException()
                    }
                }
            }
            .doOnSuccess { it?.let { response -> sessionRepository.saveSessionId(response.sessionId) } }
            .map { it.timer }
            .subscribeOn(scheduler)
    }
}
