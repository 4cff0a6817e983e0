/*
 * Fetches the registration consent for the current user as a Single. It reads the identity lazily,
 * at subscription time, and passes its full phone digits as a string to the consents manager. The
 * request asks only for the registration label, and the result must hold exactly one consent of
 * that type.
 */
package com.solvarel.onboarding.confirmnumber

import com.solvarel.consents.ConsentsManager
import com.solvarel.consents.models.Consent
import com.solvarel.consents.models.ConsentLabel
import com.solvarel.identity.IdentityRepository
import io.reactivex.Single
import java.util.concurrent.Callable

class GetConsentsUseCaseImpl(
    private val consentsManager: ConsentsManager,
    private val identityRepository: IdentityRepository) : GetConsentsUseCase {

    override fun execute(): Single<Consent> =
            Single.fromCallable(Callable { identityRepository.identity })
                    .map { it.fullPhoneDigits }
                    .flatMap { msisdn -> consentsManager.getConsents(msisdn.toString(), listOf(ConsentLabel.REGISTRATION.type)) }
                    .map {
                        consents ->
                        when (consents.size != 1 || consents[0].type != ConsentLabel.REGISTRATION.type) {
                            true -> throw IllegalStateException("Backend didn't provide registration consent")
                            else -> consents[0]
                        }
                    }
}
