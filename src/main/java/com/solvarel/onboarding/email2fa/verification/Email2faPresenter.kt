/*
 * Proves an emailed one-time password and, on success, signs the account in locally. execute sends
 * the OnboardingFlow evidence with the code and turns the HTTP answer into either the token body
 * or a typed exception. Tokens are saved and the identity marked phone-verified before the user
 * update runs. A failure earlier ends the Completable with an error and changes neither.
 */
package com.solvarel.onboarding.email2fa.verification

import com.solvarel.common.response.ParserProvider
import com.solvarel.common.response.getErrorBodyAs
import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenRepository
import com.solvarel.identity.usecases.UpdateUserUseCase
import com.solvarel.onboarding.OnboardingFlow
import com.solvarel.onboarding.api.GeneralException
import com.solvarel.onboarding.api.InvalidOtpException
import com.solvarel.onboarding.api.InvalidVerificationEvidenceException
import com.solvarel.onboarding.api.OnboardingApi
import com.solvarel.onboarding.api.ProveEmailOneTimePasswordRequest
import com.solvarel.onboarding.api.SessionExpiredException
import com.solvarel.onboarding.api.SessionTimerResponse
import com.solvarel.onboarding.api.ValidationException
import com.solvarel.onboarding.email2fa.usecases.ProveEmailOneTimePasswordUseCase
import io.reactivex.Completable

/**
 * Proves the email one-time password of the account behind the proved phone number. The answer
 * holds the account's tokens, which are stored together with the verified phone flag; then the identity server's
 * user info (names, e-mail, chat address) is fetched into the identity through the user update.
 */
class Email2faPresenter(private val onboardingApi: OnboardingApi,
                        private val onboardingFlow: OnboardingFlow,
                        private val tokenRepository: TokenRepository,
                        private val identityRepository: IdentityRepository,
                        private val parserProvider: ParserProvider,
                        private val updateUserUseCase: UpdateUserUseCase) : ProveEmailOneTimePasswordUseCase {

    /**
     * Completes once the user update finishes. A wrong code, expired session, failed validation or
     * blank evidence each end it with their own exception.
     */
    override fun execute(code: String): Completable {
        return onboardingFlow.getEvidence()
                .map { evidence ->
                    if (evidence.isBlank()) {
                        // Blank evidence, such as an empty or all-space string, fails here so the
                        // API is never called.
                        throw InvalidVerificationEvidenceException()
                    }
                    ProveEmailOneTimePasswordRequest(evidence, code)
                }
                .flatMap { request -> onboardingApi.proveEmailOneTimePassword(request) }
                .map { response ->
                    val body = response.body()
                    // Checked in order: a 200 with a null body matches no error code and so
                    // becomes GeneralException.
                    when {
                        response.isSuccessful && body != null -> body
                        response.code() == HTTP_CODE_400 -> throw InvalidOtpException()
                        // The time left is read from the error body; 0 when it can't be parsed.
                        response.code() == HTTP_CODE_402 -> throw SessionExpiredException(
                                response.getErrorBodyAs(parserProvider, SessionTimerResponse::class.java)?.timer ?: 0L)
                        response.code() == HTTP_CODE_422 -> throw ValidationException()
                        else -> throw GeneralException()
                    }
                }
                .doOnSuccess { tokens ->
                    tokenRepository.saveToken(tokens.accessToken, tokens.expiresIn, tokens.refreshToken)
                    // This save must come before the getIdentity inside the defer below. The defer
                    // delays that read until now, instead of when execute builds the chain, so the
                    // update sees the phone-verified flag.
                    identityRepository.saveIdentity(identityRepository.getIdentity().toBuilder()
                            .setPhoneVerified(true)
                            .build())
                }
                .ignoreElement()
                .andThen(Completable.defer { updateUserUseCase.update2(identityRepository.getIdentity()) })
    }

    /**
     * Only these codes get their own exception; any other failing code becomes GeneralException.
     */
    private companion object {
        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_402 = 402
        const val HTTP_CODE_422 = 422
    }
}
