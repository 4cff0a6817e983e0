/*
 * Turns the phone number evidence and the given names into account tokens, one step after another,
 * and any step that throws ends the Completable before the steps after it run. The evidence is
 * read from the onboarding flow and sent with the device time zone id. The HTTP response is turned
 * into tokens or into one of three exceptions. The tokens and an updated identity are saved before
 * the server update. That update is deferred, so it reads the identity as saved by the step before
 * it.
 */
package com.solvarel.onboarding.createaccount.usecases

import com.solvarel.identity.IdentityRepository
import com.solvarel.identity.token.TokenRepository
import com.solvarel.identity.usecases.UpdateUserUseCase
import com.solvarel.onboarding.OnboardingFlow
import com.solvarel.onboarding.api.CreateAccountRequest
import com.solvarel.onboarding.api.GeneralException
import com.solvarel.onboarding.api.OnboardingApi
import com.solvarel.repositories.TimeZoneRepository
import io.reactivex.Completable

/**
 * Trades the evidence of the proved phone number and the user's names for the account's tokens,
 * then stores the tokens and the names, and sends the names to the identity server, whose answer gives the
 * identity its chat address (jid).
 */
class CreateAccountUseCase(private val onboardingApi: OnboardingApi,
                           private val identityRepository: IdentityRepository,
                           private val tokenRepository: TokenRepository,
                           private val timeZoneRepository: TimeZoneRepository,
                           private val onboardingFlow: OnboardingFlow,
                           private val updateUserUseCase: UpdateUserUseCase) {

    /**
     * The names go into the request and into the stored identity as given, with no validation
     * here.
     */
    fun execute(firstName: String, lastName: String): Completable {
        return onboardingFlow.getEvidence()
                .map { evidence ->
                    if (evidence.isBlank()) {
                        // Blank evidence, such as "" or "  ", fails before any network call, with
                        // the same exception that an HTTP 400 raises.
                        throw VerificationEvidenceNotValidException()
                    }
                    CreateAccountRequest(evidence, firstName, lastName, timeZoneRepository.provideTimeZoneId())
                }
                .flatMap { request -> onboardingApi.postCreateAccount(request) }
                .map { response ->
                    val body = response.body()
                    // A successful response with a null body falls through the code checks and
                    // ends as GeneralException, as does any other code, for example 500.
                    when {
                        response.isSuccessful && body != null -> body
                        response.code() == HTTP_CODE_400 -> throw VerificationEvidenceNotValidException()
                        response.code() == HTTP_CODE_422 -> throw ProfileDataNotValidException()
                        else -> throw GeneralException()
                    }
                }
                .doOnSuccess { tokens ->
                    tokenRepository.saveToken(tokens.accessToken, tokens.expiresIn, tokens.refreshToken)
                    // The identity already stored is copied, so only the names and the verified
                    // flag change.
                    val identity = identityRepository.getIdentity().toBuilder()
                            .setFirstName(firstName)
                            .setLastName(lastName)
                            .setPhoneVerified(true)
                            .build()
                    identityRepository.saveIdentity(identity)
                }
                .ignoreElement()
                .andThen(Completable.defer { updateUserUseCase.update2(identityRepository.getIdentity()) })
    }

    /**
     * These are the only two status codes mapped to their own exceptions.
     */
    private companion object {
        const val HTTP_CODE_400 = 400
        const val HTTP_CODE_422 = 422
    }
}
