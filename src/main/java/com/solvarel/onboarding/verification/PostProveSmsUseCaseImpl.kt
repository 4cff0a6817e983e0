/*
 * Sends a one-time password for the current SMS verification session and turns the HTTP response
 * into either the parsed body or a typed exception. It takes the first session the repository
 * emits, posts it with the OTP, then maps the result. The whole chain subscribes on the injected
 * scheduler.
 */
package com.solvarel.onboarding.verification

import com.solvarel.common.response.ParserProvider
import com.solvarel.common.response.getErrorBodyAs
import com.solvarel.onboarding.api.GeneralException
import com.solvarel.onboarding.api.InvalidOtpException
import com.solvarel.onboarding.api.OnboardingApi
import com.solvarel.onboarding.api.ProveSmsRequest
import com.solvarel.onboarding.api.ProveSmsResponse
import com.solvarel.onboarding.api.SessionExpiredException
import com.solvarel.onboarding.api.SessionTimerResponse
import com.solvarel.onboarding.api.ValidationException
import io.reactivex.Scheduler
import io.reactivex.Single

class PostProveSmsUseCaseImpl(
        private val api: OnboardingApi,
        private val sessionRepository: SMSVerificationSessionRepository,
        private val scheduler: Scheduler,
        private val parserProvider: ParserProvider
) : PostProveSmsUseCase {

    private companion object {
        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_402 = 402
        const val HTTP_CODE_422 = 422
    }

    /**
     * firstOrError fails the Single with NoSuchElementException if the session stream completes
     * without emitting.
     */
    override fun execute(otp: String): Single<ProveSmsResponse> = sessionRepository.observeSession().firstOrError()
            .flatMap { session -> api.postProveSmsOneTimePassword(ProveSmsRequest(session, otp)) }
            .map {
                when{
                    // A successful response with a null body skips this branch and is judged by
                    // its status code. A 2xx code then ends up as GeneralException.
                    it.isSuccessful && it.body() != null -> it.body()!!
                    it.code() == HTTP_CODE_400 ->  throw InvalidOtpException()
                    // Reads the error body as SessionTimerResponse and uses 0 when no timer can be
                    // read. Exceptions thrown inside map reach subscribers as onError.
                    it.code() == HTTP_CODE_402 -> throw SessionExpiredException(getErrorBodyAs(it, parserProvider, SessionTimerResponse::class.java)?.timer ?: 0L)
                    it.code() == HTTP_CODE_422 ->  throw ValidationException()
                    else -> throw GeneralException()
                }
            }
            .subscribeOn(scheduler)
}
