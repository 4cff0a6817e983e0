package com.solvarel.launch.usecases

import com.solvarel.consents.ConsentsManager
import com.solvarel.consents.models.ConsentLabel
import com.solvarel.consents.models.UserDecision
import com.solvarel.consents.models.UserDecisionState
import com.solvarel.identity.token.TokenRepository
import com.solvarel.launch.providers.ConsentsRequiredProvider
import io.reactivex.Completable

class UpgradeConsentsUseCase(private val consentsManager: ConsentsManager,
                             private val consentsRequiredProvider: ConsentsRequiredProvider,
                             private val tokenRepository: TokenRepository) {

    fun execute(): Completable {
        // With no or a blank token, the provider flag is left untouched and the step completes
        // immediately.
        if (tokenRepository.getToken().isNullOrBlank()) {
            return Completable.complete()
        }
        // Consents are required when the registration decision is unknown, reset or denied
        return consentsManager
                .getUserDecisions(emptyList())
                .toObservable()
                .flatMapIterable { it }
                .filter { it.label == ConsentLabel.REGISTRATION.type }
                .filter { it.state == UserDecisionState.UNKNOWN || it.state == UserDecisionState.RESET || it.state == UserDecisionState.DENIED }
                .toList()
                .flatMapCompletable {
                    // The flag is true when at least one registration decision is unknown, reset
                    // or denied. No matching decision sets it false.
                    Completable.fromCallable { consentsRequiredProvider.setConsentsRequired(!it.isEmpty()) }
                }
    }
}
